/*
 * Tracks the intermediate stops of a route plan that are still ahead, along with the statuses
 * recorded for waypoints. Checks read only the newest status, and departed statuses decide how
 * many leading stops count as passed.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.arrival.WaypointState
import com.obsatro.sdk.navigation.arrival.WaypointStatus
import com.obsatro.sdk.routing.route.RouteStop
import java.util.concurrent.CopyOnWriteArrayList

internal class WaypointTracker(plan: RoutePlan?) {

    var remainingStops = mutableListOf<RouteStop>()
    val waypointStatuses: MutableList<WaypointStatus> = CopyOnWriteArrayList()
        init {
            plan?.route?.routeStops?.let {
                // Drops the start and finish: stops A,B,C,D leave B,C, and fewer than two stops
                // leave an empty list.
                remainingStops = (if (it.size < 2) emptyList() else it.subList(1, it.lastIndex)).toMutableList()
            }
        }

    fun isNextWaypoint(waypoint: RouteStop): Boolean {
        val firstStopId = remainingStops.firstOrNull()?.id
        return firstStopId != null && firstStopId == waypoint.id && isLatestArrived(waypoint)
    }

    /**
     * Only the newest status is checked, so a stop whose arrival was followed by another status
     * reads as not arrived.
     */
    fun isLatestArrived(stop: RouteStop?) = waypointStatuses.lastOrNull()?.run {
        val id = waypoint?.id
        id != null && id == stop?.id && state == WaypointState.Arrived
    } ?: false

    fun getDepartedWaypoints() =
        waypointStatuses.filter {
            it.state == WaypointState.Departed
        }.map {
            it.waypoint
        }

    /**
     * Stops counting at the first stop not departed; for stops B,C,D with B and D departed it
     * returns 1.
     */
    fun countDepartedPrefix(list: List<RouteStop>): Int {
        val ids = list.map { it.id }
        val departedSet = getDepartedWaypoints().map { it.id }.toSet()

        var prefix = 0
        for (id in ids) {
            if (departedSet.contains(id)) {
                prefix++
            } else {
                break
            }
        }
        return prefix.takeIf { it >= 0 } ?: ids.size
    }
}
