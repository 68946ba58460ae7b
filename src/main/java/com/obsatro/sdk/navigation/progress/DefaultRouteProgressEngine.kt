/*
 * Turns a navigation snapshot into fresh progress for every route it holds. For each route
 * snapshot, the map-matched location and the route's previous progress go to a
 * DistanceAlongRouteCalculator, which yields the distance travelled along the route. From that
 * distance the engine derives the remaining time, distance and traffic delay for each stop still
 * ahead. It does this by interpolating the planned travel time stored on the route points and by
 * summing the delays of unfinished legs. The only state kept between calls is the calculator, and
 * close has nothing to release.
 */
package com.obsatro.sdk.navigation.progress

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.routeSnapshots
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteId
import com.obsatro.sdk.routing.route.RoutePoint
import com.obsatro.sdk.routing.route.Segment
import kotlin.time.Duration

public class DefaultRouteProgressEngine : RouteProgressEngine {
    public companion object

    /**
     * One calculator is shared by all routes and all calls; its only mutable part is its segments
     * filter.
     */
    private val distanceAlongRouteCalculator = DistanceAlongRouteCalculator()

    /**
     * Returns the matched segment together with the distance along the route, as computed by the
     * calculator.
     */
    internal fun calculateDistanceAlongRoute(
        currentLocation: GeoLocation,
        routePoints: List<RoutePoint>,
        previousPosition: RouteProgress,
    ): Pair<Segment, Distance> =
        distanceAlongRouteCalculator.calculateDistanceAlongRoute(
            currentLocation = currentLocation,
            routePoints = routePoints,
            previousRouteProgress = previousPosition,
        )

    /**
     * Places the map-matched location on each route of the snapshot, continuing from the route's
     * previous progress, and measures what is left to every stop still ahead.
     */
    override fun calculateProgress(navigationSnapshot: NavigationSnapshot): Map<RouteId, RouteProgress> =
        navigationSnapshot.routeSnapshots.associate { routeSnapshot ->
            val route = routeSnapshot.routePlan.route
            // Only the distance is used here; the matched segment is dropped.
            val (_, distanceAlongRoute) = calculateDistanceAlongRoute(
                currentLocation = navigationSnapshot.locationSnapshot.mapMatchingResult.matchedLocation.location,
                routePoints = route.routePoints,
                previousPosition = routeSnapshot.routeProgress,
            )
            // associate keeps the last entry when two route snapshots carry the same route id.
            route.id to RouteProgress(distanceAlongRoute, route.remainingStopsProgress(distanceAlongRoute))
        }

    /**
     * The stops after the origin that are not yet passed; the destination is always kept.
     */
    private fun Route.remainingStopsProgress(distanceAlongRoute: Distance): List<RouteStopProgress> {
        // The planned time at the current position, subtracted below from each stop's planned time
        // to give the time remaining.
        val timeAlongRoute = travelTimeAt(distanceAlongRoute)
        // These are the cumulative end offsets of the legs, e.g. leg lengths 300 m and 500 m fold
        // to [0, 300, 800], and drop(1) gives [300, 800].
        val legEnds = legs.runningFold(Distance.ZERO) { offset, leg -> offset + leg.summary.length }.drop(1)
        // After dropping the origin, index i refers to routeStops[i + 1], and index size - 2 is
        // the destination. With stops [origin, A, B], A at 300 m and the current position at 400
        // m, A is dropped and B is kept. B's delay then sums legs 0 to 1, but only leg 1, whose
        // end of 800 m lies beyond 400 m, counts.
        return routeStops.drop(1).withIndex()
            .filter { (index, stop) -> index == routeStops.size - 2 || stop.routeOffset >= distanceAlongRoute }
            .map { (index, stop) ->
                RouteStopProgress(
                    routeStopId = stop.id,
                    remainingTime = (travelTimeAt(stop.routeOffset) - timeAlongRoute).coerceAtLeast(Duration.ZERO),
                    remainingDistance = (stop.routeOffset - distanceAlongRoute).coerceAtLeast(Distance.ZERO),
                    remainingTrafficDelay = legs.take(index + 1).withIndex()
                        .filter { (legIndex, _) -> legEnds[legIndex] > distanceAlongRoute }
                        .fold(Duration.ZERO) { delay, (_, leg) -> delay + leg.summary.trafficDelay },
                )
            }
    }

    /**
     * The planned travel time from the start to [distance], interpolated between route points.
     */
    private fun Route.travelTimeAt(distance: Distance): Duration {
        // This is the first point at or beyond the distance, or -1 when the distance lies past the
        // last point.
        val next = routePoints.indexOfFirst { it.routeOffset >= distance }
        // Before the first point, the first point's time is used. Past the end, the last point's
        // time is used. An empty list yields zero.
        if (next <= 0) return if (next == 0) routePoints[0].travelTime else routePoints.lastOrNull()?.travelTime ?: Duration.ZERO
        val start = routePoints[next - 1]
        val end = routePoints[next]
        val span = end.routeOffset - start.routeOffset
        // Points at 0 m (0 s) and 100 m (20 s) with a distance of 40 m give a fraction of 0.4 and
        // so 8 s. Coincident points avoid dividing by zero by taking the start time.
        val fraction = if (span.isZero()) 0.0 else (distance - start.routeOffset) / span
        return start.travelTime + (end.travelTime - start.travelTime) * fraction
    }

    /**
     * Holds no resources, so closing does nothing.
     */
    override fun close(): Unit = Unit
}
