/*
 * Log-message supplier that renders the stop into a departFromWaypoint call description.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.routing.route.RouteStop

internal class DepartFromWaypointLog(private val stop: RouteStop) : () -> String {
   override fun invoke(): String = "departFromWaypoint($stop)"
}
