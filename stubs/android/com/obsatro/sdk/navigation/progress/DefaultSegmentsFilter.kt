// Stand-in for a missing part of the SDK: the default choice of route segments for progress.
package com.obsatro.sdk.navigation.progress

import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.routing.route.RoutePoint
import com.obsatro.sdk.routing.route.Segment

/**
 * Offers every segment of the route, in route order, to the distance-along-route calculation.
 */
internal object DefaultSegmentsFilter : RouteLegsResolver {
    override fun filterSegments(
        routePoints: List<RoutePoint>,
        currentLocation: GeoLocation,
        previousRouteProgress: RouteProgress,
    ): List<Segment> = routePoints.zipWithNext { start, end -> Segment(start, end) }.sortedWith(SegmentStartOrder)
}
