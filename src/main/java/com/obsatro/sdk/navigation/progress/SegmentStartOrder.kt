/*
 * Orders two segments by the route offsets of their start points, ascending.
 */
package com.obsatro.sdk.navigation.progress

import com.obsatro.sdk.routing.route.Segment

internal object SegmentStartOrder : (Segment, Segment) -> Int {
    override fun invoke(segment: Segment, other: Segment): Int =
        segment.start.routeOffset.compareTo(other.start.routeOffset)
}
