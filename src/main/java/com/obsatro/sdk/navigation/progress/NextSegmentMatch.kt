/*
 * Tests whether the second segment starts exactly where the first ends, serving as the forward
 * chaining condition for neighbouring segments.
 */
package com.obsatro.sdk.navigation.progress

internal object NextSegmentMatch : (
    DistanceAlongRouteCalculator.SegmentPositionDetails,
    DistanceAlongRouteCalculator.SegmentPositionDetails,
) -> Boolean {
    override fun invoke(
        previous: DistanceAlongRouteCalculator.SegmentPositionDetails,
        next: DistanceAlongRouteCalculator.SegmentPositionDetails,
    ): Boolean = previous.segment.end == next.segment.start
}
