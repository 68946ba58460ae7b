/*
 * Domain event that carries the stop that was reached and the route it belongs to.
 */
package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteStop

internal data class WaypointArrived(
    val waypoint: RouteStop,
    val route: Route,
) : DomainEvent()
