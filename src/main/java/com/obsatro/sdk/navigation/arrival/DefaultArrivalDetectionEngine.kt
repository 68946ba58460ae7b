/*
 * Reads a navigation snapshot to decide whether the trip has reached its destination and whether
 * the next waypoint is pending, arrived at or departed from. A destination counts as reached when
 * progress is at the last instruction and either a distance window around the route length or a
 * remaining-time threshold is met. A waypoint's status compares distance along the route with the
 * waypoint's offset, using a threshold chosen by road class. A waypoint is reported as departed
 * only when the latest history entry marks that same waypoint as arrived.
 */
package com.obsatro.sdk.navigation.arrival

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.RouteSnapshot
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteStop
import kotlin.time.Duration

/**
 * The constructor thresholds apply only to destination arrival. Waypoint thresholds come from the
 * companion constants.
 */
internal class DefaultArrivalDetectionEngine(
    private val destinationArrivalDistanceThreshold: Distance,
    private val destinationArrivalTimeThreshold: Duration,
) : ArrivalDetectionEngine {

    override fun hasArrivedAtDestination(
        navigationSnapshot: NavigationSnapshot,
    ): DestinationArrivalStatus {
        // A missing trip snapshot, active route or route progress makes the result false instead
        // of throwing.
        val isArrivedAtDestination =
            navigationSnapshot.tripSnapshot?.activeRoute?.let { activeRouteSnapshot ->
                activeRouteSnapshot.routeProgress?.let { routeProgress ->
                    val route = activeRouteSnapshot.routePlan.route
                    // Example: with a route length of 1000 m and a 10 m threshold, any distance
                    // from 990 m to 1010 m qualifies.
                    val isDistanceThresholdReached = isDistanceThresholdReached(
                        distanceAlongRoute = routeProgress.distanceAlongRoute,
                        requiredDistance = route.summary.length,
                        arrivalDistanceThreshold = destinationArrivalDistanceThreshold,
                    )
                    // Example: with a 10 s threshold, a remaining time of 8 s qualifies, while 11
                    // s does not.
                    val isTimeThresholdReached = isTimeThresholdReached(
                        arrivalTime = routeProgress.remainingTime,
                        arrivalTimeThreshold = destinationArrivalTimeThreshold,
                    )
                    // Being close in distance or time is not enough on its own; the position must
                    // also be past every instruction but the last.
                    isLastInstruction(route = route, routeProgress = routeProgress) &&
                        (isDistanceThresholdReached || isTimeThresholdReached)
                }
            } ?: false
        return DestinationArrivalStatus(isArrivedAtDestination)
    }

    private fun isTimeThresholdReached(
        arrivalTime: Duration,
        arrivalTimeThreshold: Duration,
    ) = arrivalTime <= arrivalTimeThreshold

    /**
     * Flattens instructions across legs and drops those whose offset lies before the current
     * distance. At most one left means the last instruction is reached. Example: with offsets 0,
     * 400 and 1000 m, at 950 m only [1000] remains, giving true, but at 300 m [400, 1000] remain,
     * giving false. An empty instruction list also gives true.
     */
    private fun isLastInstruction(route: Route, routeProgress: RouteProgress) =
        route.legs.flatMap { it.instructions }
            .dropWhile { routeProgress.distanceAlongRoute > it.routeOffset }
            .size <= 1

    /**
     * Inclusive window on both sides of requiredDistance.
     */
    private fun isDistanceThresholdReached(
        distanceAlongRoute: Distance,
        requiredDistance: Distance,
        arrivalDistanceThreshold: Distance,
    ) =
        distanceAlongRoute >= requiredDistance - arrivalDistanceThreshold &&
            distanceAlongRoute <= requiredDistance + arrivalDistanceThreshold

    /**
     * Throws IllegalStateException if there is no active route or no next waypoint.
     */
    override fun hasArrivedAtWaypoint(navigationSnapshot: NavigationSnapshot): WaypointStatus {
        val activeRoute = navigationSnapshot.tripSnapshot?.activeRoute
        checkNotNull(activeRoute) { "The arrival detection engine requires an active route" }
        val nextWaypoint = activeRoute.nextWaypoint
        checkNotNull(nextWaypoint) { "The arrival detection engine requires a next waypoint." }
        val distanceAlongRoute = activeRoute.routeProgress.distanceAlongRoute
        // The same road-class threshold serves both the arrival window and the departure distance.
        val arrivalDistanceThreshold = thresholdForRoadType(
            navigationSnapshot.locationSnapshot.locationContext.road?.functionalRoadClass,
        )

        val isDistanceThresholdReached = isDistanceThresholdReached(
            distanceAlongRoute = distanceAlongRoute,
            requiredDistance = nextWaypoint.routeOffset,
            arrivalDistanceThreshold = arrivalDistanceThreshold,
        )
        val isDepartureThresholdReached = isDepartureThresholdReached(
            distanceAlongRoute = distanceAlongRoute,
            waypoint = nextWaypoint,
            departureDistanceThreshold = arrivalDistanceThreshold,
            mapMatchingResult = navigationSnapshot.locationSnapshot.mapMatchingResult,
            route = activeRoute.routePlan.route,
        )

        return WaypointStatus(
            state = when {
                // Departed is tested before Arrived. Example: for a waypoint at 2000 m on a
                // motorway with a 100 m threshold, 1950 m gives Arrived. Later, 2050 m with
                // Arrived in history still gives Arrived, and 2150 m gives Departed.
                nextWaypoint.isRecentlyArrived(activeRoute) && isDepartureThresholdReached -> WaypointState.Departed
                isDistanceThresholdReached -> WaypointState.Arrived
                else -> WaypointState.Pending
            },
            waypoint = nextWaypoint,
        )
    }

    /**
     * A missing road or a class outside 0..3 falls back to the 50 m threshold.
     */
    private fun thresholdForRoadType(roadClass: Int?): Distance =
        if (roadClass != null && IMPORTANT_ROADS_INDEX_RANGE.contains(roadClass)) {
            MOTORWAY_WAYPOINT_ARRIVAL_DISTANCE_THRESHOLD
        } else {
            OTHER_WAYPOINT_ARRIVAL_DISTANCE_THRESHOLD
        }

    /**
     * Only the most recent history entry is considered, matched by waypoint id. An empty history
     * gives false.
     */
    private fun RouteStop.isRecentlyArrived(activeRouteSnapshot: RouteSnapshot): Boolean =
        activeRouteSnapshot.waypointStatusHistory.lastOrNull().let { lastWaypointStatus ->
            lastWaypointStatus != null && lastWaypointStatus.waypoint.id == id &&
                lastWaypointStatus.state == WaypointState.Arrived
        }

    /**
     * When the vehicle is map-matched to this route, departure is measured along the route.
     * Otherwise it uses the direct distance from the matched position to the waypoint coordinate.
     * Both comparisons are strict.
     */
    private fun isDepartureThresholdReached(
        distanceAlongRoute: Distance,
        waypoint: RouteStop,
        departureDistanceThreshold: Distance,
        mapMatchingResult: MapMatchingResult,
        route: Route,
    ): Boolean =
        if (route.id in mapMatchingResult.followedRouteIds) {
            distanceAlongRoute > waypoint.routeOffset + departureDistanceThreshold
        } else {
            mapMatchingResult.matchedLocation.location.position
                .distanceTo(waypoint.place.coordinate) > departureDistanceThreshold
        }

    /** @suppress */
    override fun toString() = "DefaultArrivalDetectionEngine@${hashCode()}"

    companion object {
        /**
         * Inclusive range: functional road classes 0, 1, 2 and 3 use the motorway threshold.
         */
        private val IMPORTANT_ROADS_INDEX_RANGE = 0..3

        private val MOTORWAY_WAYPOINT_ARRIVAL_DISTANCE_THRESHOLD: Distance = Distance.meters(100.0)

        private val OTHER_WAYPOINT_ARRIVAL_DISTANCE_THRESHOLD: Distance = Distance.meters(50.0)
    }
}
