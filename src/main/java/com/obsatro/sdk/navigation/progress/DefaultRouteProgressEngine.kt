package com.obsatro.sdk.navigation.progress

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.routing.route.RoutePoint
import com.obsatro.sdk.routing.route.Segment

public class DefaultRouteProgressEngine {
    public companion object

    private val distanceAlongRouteCalculator = DistanceAlongRouteCalculator()

    /**
     * Delegates to a single shared calculator and returns the matched segment with the
     * interpolated distance along the route.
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
}
