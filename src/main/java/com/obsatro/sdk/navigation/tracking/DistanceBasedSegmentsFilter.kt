package com.obsatro.sdk.navigation.tracking

import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.navigation.progress.RouteLegsResolver
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.routing.route.RoutePoint
import com.obsatro.sdk.routing.route.Segment

/**
 * Candidate segments come from around the two route points closest to the current location.
 */
internal object DistanceBasedSegmentsFilter : RouteLegsResolver {

    /**
     * If the nearest points are at indices 4 and 5, the slices 3..5 and 4..6 give the distinct
     * segments (3,4), (4,5) and (5,6). Equal route points add every index they occur at. A
     * one-point route yields no segments.
     */
    override fun filterSegments(
        routePoints: List<RoutePoint>,
        currentLocation: GeoLocation,
        previousRouteProgress: RouteProgress,
    ): List<Segment> =
        routePoints
            .sortedBy { point -> point.coordinate.distanceTo(currentLocation.position) }
            .take(2) // The two route points nearest to the current location
            .run {
                // Indices of both points on route
                flatMap { point -> routePoints.indices.filter { routePoints[it] == point } }
                    .flatMap { index ->
                        when (index) {
                            0 -> routePoints.take(2) // At the first point, the first two points are taken
                            routePoints.lastIndex -> routePoints.takeLast(2) // At the last point, the last two points are taken
                            // Otherwise the point and its neighbours on both sides are taken
                            else -> routePoints.slice((index - 1)..(index + 1))
                        }.zipWithNext { start, end ->
                            Segment(start, end)
                        }
                    }.distinct()
            }
}
