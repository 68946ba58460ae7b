/*
 * Sorts the routes of each navigation snapshot into followed and unfollowed, keeping a
 * RouteMatchState per route id across calls. A route's state is seeded from history the first time
 * the route is seen. After that, a progress jump into another leg without a waypoint arrival marks
 * it unfollowed at once; otherwise map matching, waypoint arrival, distance checks and an
 * off-route counter decide. Unfollowed routes get a rejoin point from BackToRoutePointCalculator.
 */
package com.obsatro.sdk.navigation.tracking

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.RouteSnapshot
import com.obsatro.sdk.navigation.arrival.WaypointState
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.progress.RouteStopProgress
import com.obsatro.sdk.navigation.routeSnapshots
import com.obsatro.sdk.routing.route.RouteId

internal class DefaultRouteTrackingEngine(
    val offRouteLocationsCounterThreshold: Int,
    private val offRouteProgressDifferenceThreshold: Distance,
) : RouteTrackingEngine {

    /**
     * Set only by close; once true, obtainTrackingStates fails with IllegalStateException.
     */
    private var closed: Boolean = false

    init {
        // With a threshold of 1, the first location that falls through to the off-route branch
        // already marks the route unfollowed.
        require(offRouteLocationsCounterThreshold > 0) { "The offRouteLocationsCounterThreshold must be greater than 0." }
    }

    /**
     * Entries are added the first time a route is seen and removed only by close.
     */
    private val routeStates = mutableMapOf<RouteId, RouteMatchState>()
    /**
     * Only its distanceThreshold is read here, turned back into a Distance for the leg-jump check.
     */
    private val progressTracker: LegTracker = LegTracker(offRouteProgressDifferenceThreshold.rawValue)

    override fun obtainTrackingStates(navigationSnapshot: NavigationSnapshot): RouteTrackingState {
        check(closed.not()) { "Instance has been closed." }
        val followedRoutes = mutableListOf<RouteSnapshot>()
        val unfollowedRoutes = mutableListOf<RouteSnapshot>()
        // An empty routeSnapshots gives two empty lists; otherwise tripSnapshot must be non-null,
        // or the !! throws NullPointerException.
        navigationSnapshot.routeSnapshots.forEach { routeSnapshot ->
            val currentTrip = navigationSnapshot.tripSnapshot!!.activeRoute
            val location = navigationSnapshot.locationSnapshot.mapMatchingResult.matchedLocation.location.position
            val isLocationOnRoad = navigationSnapshot.locationSnapshot.mapMatchingResult.matchedLocation.isOnRoad
            val currentFollowedRoutes = navigationSnapshot.locationSnapshot.mapMatchingResult.followedRouteIds
            val route = routeSnapshot.routePlan.route
            val routeId = route.id
            val state = routeStates.getOrPut(routeId) {
                val historySnapshot = navigationSnapshot.historySnapshot
                // Without a stored distance, the offset of the route point nearest to the last history point is used
                val distanceAlongRoute = historySnapshot.distanceAlongRouteBeforeResume
                    ?: historySnapshot.lastHistoryPoint?.coordinate?.let { coordinate ->
                        if (route.routePoints.first().coordinate.distanceTo(coordinate) < closeToRouteStartDistance) {
                            // For example, a last history point 30 m from the first route point
                            // starts progress at zero, while one 80 m away takes the routeOffset
                            // of the nearest route point.
                            Distance.ZERO
                        } else {
                            route.routePoints.minBy { it.coordinate.distanceTo(coordinate) }.routeOffset
                        }
                    }
                    ?: Distance.ZERO
                // Seeded at the route start; for a 10 km route resumed at 4 km, remaining distance
                // is 6 km while remaining time stays the full travel time.
                RouteMatchState(
                    matchedPosition = route.geometry.first(),
                    routeProgress = RouteProgress(
                        distanceAlongRoute = distanceAlongRoute,
                        remainingRouteStopsProgress = listOf(
                            RouteStopProgress(
                                routeStopId = route.destination.id,
                                remainingTime = route.summary.travelTime,
                                remainingDistance = route.summary.length - distanceAlongRoute,
                            ),
                        ),
                    ),
                    offRouteLocationsCounter = 0,
                )
            }
            val prevProgress = state.routeProgress
            val curProgress = routeSnapshot.routeProgress
            // All three conditions must hold. With a 200 m threshold, progress moving from 1,000 m
            // to 1,500 m into a different leg, while the last waypoint state is not Arrived, is
            // unfollowed, and the stored progress stays unchanged for the next comparison.
            val followed = when {
                // A jump into another leg without having arrived at a waypoint means the route is not followed
                (curProgress.distanceAlongRoute - prevProgress.distanceAlongRoute) > Distance(progressTracker.distanceThreshold) &&
                    LegTracker.findCurrentLeg(route, prevProgress) !=
                    LegTracker.findCurrentLeg(route, curProgress) &&
                    currentTrip.waypointStatusHistory.lastOrNull()?.state != WaypointState.Arrived -> {
                    Logger.i(logClass) { "Route ${route.id} is not followed: progress jumped to another leg." }
                    false
                }

                else -> {
                    // Accepted progress becomes the baseline for the next leg-jump check.
                    state.routeProgress = routeSnapshot.routeProgress
                    when {
                        // Only this branch moves matchedPosition and resets the off-route counter.
                        currentFollowedRoutes.contains(route.id) -> {
                            state.matchedPosition = location
                            state.offRouteLocationsCounter = 0
                            Logger.i(logClass) { "Route ${route.id} is followed according to map matching." }
                            true
                        }
                        currentTrip.waypointStatusHistory.lastOrNull()?.state == WaypointState.Arrived -> {
                            Logger.i(logClass) { "Route ${route.id} is followed: a waypoint has been arrived at." }
                            true
                        }
                        // When we have no map matching we switch to distance based matching.
                        // If the received location is not in the immediate vicinity of the map matched location (as it should be),
                        // then we understand that we are off route.
                        isLocationOnRoad.not() && location.distanceTo(state.matchedPosition) < offRouteMatchDistance -> {
                            // This branch and the waypoint and route-start branches leave the
                            // counter as is, so earlier off-route counts carry over.
                            Logger.i(logClass) { "Route ${route.id} is followed: location is close to the matched position." }
                            true
                        }
                        // On road but not map-matched to this route, only a position within 1 m of
                        // the first geometry point counts as followed.
                        isLocationOnRoad && location.distanceTo(route.geometry.first()) < onRoadStartDistance -> {
                            Logger.i(logClass) { "Route ${route.id} is followed: location is at the route start." }
                            true
                        }
                        else -> {
                            state.offRouteLocationsCounter++
                            if (state.offRouteLocationsCounter >= offRouteLocationsCounterThreshold) {
                                Logger.i(logClass) { "Route ${route.id} is not followed: too many off-route locations." }
                                // With a threshold of 3, the first two such locations count as
                                // followed and the third returns false; only a map-matching hit
                                // resets the counter, so later ones keep returning false.
                                false
                            } else {
                                Logger.i(logClass) {
                                    "Route ${route.id} is followed, off-route locations: " +
                                        "${state.offRouteLocationsCounter}/$offRouteLocationsCounterThreshold"
                                }
                                true
                            }
                        }
                    }
                }
            }
            if (followed) {
                followedRoutes.add(routeSnapshot)
            } else {
                unfollowedRoutes.add(routeSnapshot)
            }
        }

        val currentLocation = navigationSnapshot.locationSnapshot.mapMatchingResult.matchedLocation.location
        return RouteTrackingState(
            followedRoutes = followedRoutes.map { it.routePlan.route },
            unfollowedRoutes = unfollowedRoutes.map { unfollowed ->
                val route = unfollowed.routePlan.route
                // The rejoin point uses the snapshot's current progress, not the stored state's
                // progress.
                UnfollowedRoute(
                    route,
                    BackToRoutePointCalculator.calculate(
                        route = route,
                        currentLocation = currentLocation,
                        progress = unfollowed.routeProgress,
                    ),
                )
            },
        )
    }

    /**
     * Repeated calls are no-ops; clearing drops all per-route state.
     */
    override fun close() {
        if (closed) return
        routeStates.clear()
        closed = true
    }

    override fun toString(): String {
        return "DefaultRouteTrackingEngine@" + this.hashCode()
    }

    /**
     * Off road, a position within 500 m of the last matched one counts as followed; on road, a
     * position within 1 m of the route start counts as followed; 50 m decides whether history
     * seeds progress at zero.
     */
    private companion object {
        private val logClass = DefaultRouteTrackingEngine::class
        private val offRouteMatchDistance = Distance.meters(500)
        private val onRoadStartDistance = Distance.meters(1)
        private val closeToRouteStartDistance = Distance.meters(50)
    }

    internal data class RouteMatchState(
        var matchedPosition: GeoPoint,
        var routeProgress: RouteProgress,
        var offRouteLocationsCounter: Int,
    )
}
