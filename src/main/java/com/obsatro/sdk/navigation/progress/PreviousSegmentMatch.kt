/*
 * In a reversed list, tests whether the second segment ends exactly where the first starts,
 * chaining predecessors backwards along the route.
 */
package com.obsatro.sdk.navigation.progress

internal object PreviousSegmentMatch : (
    DistanceAlongRouteCalculator.SegmentPositionDetails,
    DistanceAlongRouteCalculator.SegmentPositionDetails,
) -> Boolean {
    override fun invoke(
        previous: DistanceAlongRouteCalculator.SegmentPositionDetails,
        next: DistanceAlongRouteCalculator.SegmentPositionDetails,
    ): Boolean =
        previous.segment.start == next.segment.end
}
