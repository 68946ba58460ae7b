/*
 * Finds where a vehicle can rejoin a route: a shared DistanceAlongRouteCalculator, restricted by
 * DistanceBasedSegmentsFilter, matches the current location and progress to a route segment, and a
 * point inside that segment is returned.
 */
package com.obsatro.sdk.navigation.tracking

import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.progress.DistanceAlongRouteCalculator
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.routing.route.Route

internal object BackToRoutePointCalculator {

    /**
     * Built once and reused by every call, since the object is a singleton.
     */
    private val distanceAlongRouteCalculator = DistanceAlongRouteCalculator().apply {
        segmentsFilter = DistanceBasedSegmentsFilter
    }

    fun calculate(route: Route, currentLocation: GeoLocation, progress: RouteProgress): GeoPoint {
        val (segment, segmentIdx) = distanceAlongRouteCalculator.calculateDistanceAlongRoute(
            currentLocation,
            route.routePoints,
            progress,
        )
        return segment.intermediatePoint(segmentIdx - segment.routeOffset)
    }
}
