package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.RoutePoint

// Compares the route offset of a route point with the given distance.
internal class RouteOffsetDistanceComparator(
    private val distance: Distance,
) : (Any?) -> Int {

    /**
     * Negative when the point's offset is before the distance, zero at it, positive after. Any
     * non-RoutePoint argument throws on the cast.
     */
    override fun invoke(routePoint: Any?): Int {
        return compareValues((routePoint as RoutePoint).routeOffset, distance)
    }
}
