/*
 * Builds a log message naming the arrived waypoint's id, which is read from the held status only
 * when invoked.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.arrival.WaypointStatus

internal class LogWaypointArrived(
    private val status: WaypointStatus,
) : () -> String {
    override fun invoke(): String = "handleWaypointStatusCheck(): waypoint arrived with id: ${status.waypoint.id}"
}
