/*
 * Domain event that carries a route that was added, the planning options used for it, and the
 * reason it was added.
 */
package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.RouteAddedReason
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.Route

internal data class RouteAdded(
    val route: Route,
    val options: RoutePlanningOptions,
    val reason: RouteAddedReason,
) : DomainEvent()
