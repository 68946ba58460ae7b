package com.obsatro.sdk.navigation.tracking

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.progress.RouteProgress

internal class DefaultRouteTrackingEngine(
    val offRouteLocationsCounterThreshold: Int,
    private val offRouteProgressDifferenceThreshold: Distance,
) : RouteTrackingEngine {
    /**
     * Mutable state; offRouteLocationsCounter is reported against
     * offRouteLocationsCounterThreshold in retry log messages.
     */
    internal data class RouteMatchState(
        var matchedPosition: GeoPoint,
        var routeProgress: RouteProgress,
        var offRouteLocationsCounter: Int,
    )
}
