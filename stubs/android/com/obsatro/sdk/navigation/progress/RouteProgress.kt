// Stand-in for a missing part of the SDK: the progress along a route.
package com.obsatro.sdk.navigation.progress

import com.obsatro.quantity.Distance
import kotlin.time.Duration

/**
 * How far along the route the driver is, and what remains to each stop still ahead; the last
 * entry is the destination.
 */
public data class RouteProgress(
    @get:JvmName("getDistanceAlongRoute_ZnsFY2o")
    public val distanceAlongRoute: Distance,
    public val remainingRouteStopsProgress: List<RouteStopProgress>,
) {
    /** The time left to the destination. */
    public val remainingTime: Duration
        get() = remainingRouteStopsProgress.lastOrNull()?.remainingTime ?: Duration.ZERO

    /** The distance left to the destination. */
    public val remainingDistance: Distance
        get() = remainingRouteStopsProgress.lastOrNull()?.remainingDistance ?: Distance.ZERO

    /** The traffic delay left on the way to the destination. */
    public val remainingTrafficDelay: Duration
        get() = remainingRouteStopsProgress.lastOrNull()?.remainingTrafficDelay ?: Duration.ZERO
}
