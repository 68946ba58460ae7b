/*
 * Holds the inputs for an update replan of the current route. At construction it works out once
 * whether the vehicle has just arrived at the next waypoint and that waypoint is a charging stop.
 * The next waypoint and the status history are constructor parameters only and are not kept.
 */
package com.obsatro.sdk.navigation.routereplanner.common.options

import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.navigation.arrival.WaypointState
import com.obsatro.sdk.navigation.arrival.WaypointStatus
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteStop
import com.obsatro.sdk.vehicle.Vehicle
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

internal class UpdateOptions(
    val currentLocation: GeoLocation,
    val route: Route,
    val routePlanningOptions: RoutePlanningOptions,
    val routeProgress: RouteProgress,
    val numberOfVisitedWaypoints: Int,
    val vehicle: Vehicle,
    nextWaypoint: RouteStop?,
    waypointStatusHistory: List<WaypointStatus>,
) {

    /**
     * Only the latest history entry counts. The flag is true only if that entry is Arrived for the
     * same id as a next waypoint that has charging information. An empty history or a null next
     * waypoint gives false.
     */
    val isVisitingChargingStop = run {
        val waypointStatus = waypointStatusHistory.lastOrNull()
        nextWaypoint != null &&
            nextWaypoint.chargingInformation != null &&
            waypointStatus != null &&
            waypointStatus.waypoint.id == nextWaypoint.id &&
            waypointStatus.state == WaypointState.Arrived
    }

    companion object {
        /**
         * Lower bound for the minimum deviation time of alternative routes.
         */
        val MIN_TIME_TO_PROPOSED_ROUTE_FORK_POINT = 45.seconds
        val MAX_TIME_TO_PROPOSED_ROUTE_FORK_POINT = 10.minutes
    }
}
