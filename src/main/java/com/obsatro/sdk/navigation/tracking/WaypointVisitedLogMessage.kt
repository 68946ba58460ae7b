/*
 * Lazily builds a log line stating a route is followed after a waypoint visit.
 */
package com.obsatro.sdk.navigation.tracking

import com.obsatro.sdk.routing.route.Route

private class WaypointVisitedLogMessage(
    private val route: Route,
) : () -> String {
    override fun invoke(): String = "Following route ${route.id}: Waypoint visited."
}
