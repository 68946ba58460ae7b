package com.obsatro.sdk.navigation.replanning

import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.Route

/**
 * Result of a successful route plan calculation.
 */
data class ReplannedRoute(
    /**
     * Replanned route.
     */
    val route: Route,
    /**
     * Reason why this route was replanned.
     */
    val replanningReason: RouteReplanningReason,
    /**
     * The [RoutePlanningOptions] of the replanned route.
     */
    val routePlanningOptions: RoutePlanningOptions,
)
