// Stand-in for a missing part of the SDK: a route with the options it was planned with.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.Route

/**
 * A planned [route] together with the [routePlanningOptions] used to plan it, so that it can be
 * replanned.
 */
public data class RoutePlan(
    public val route: Route,
    public val routePlanningOptions: RoutePlanningOptions,
)
