// Stand-in for a missing part of the SDK: a straight piece of the route geometry between two route points.
package com.obsatro.sdk.routing.route

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint

/**
 * The piece of a route between two consecutive route points.
 *
 * @property start The first point.
 * @property end The next point.
 */
public data class Segment(
    public val start: RoutePoint,
    public val end: RoutePoint,
) {
    /** Offset of the segment's start from the route origin. */
    public val routeOffset: Distance
        get() = start.routeOffset

    /** Length along the route. */
    public val length: Distance
        get() = end.routeOffset - start.routeOffset

    /** The point [distanceAlong] past the start of the segment, along the straight line to its end. */
    public fun intermediatePoint(distanceAlong: Distance): GeoPoint =
        start.coordinate.intermediatePointTo(end.coordinate, distanceAlong)
}

/**
 * The segment on which [distance] from the origin lies: the last one starting at or before it,
 * the first one for a distance before the route and the last one for a distance beyond it.
 * Needs at least two points.
 */
public fun List<RoutePoint>.segmentForDistance(distance: Distance): Segment {
    val startIndex = indexOfLast { it.routeOffset <= distance }.coerceIn(0, lastIndex - 1)
    return Segment(this[startIndex], this[startIndex + 1])
}
