/*
 * Finds how far along a route polyline the current location lies, favouring continuity with the
 * previous progress. Candidate segments come from segmentsFilter, and collectSegmentDetails
 * measures each one against the location. The nearby segment whose straight-line position is
 * closest to the previous progress is chosen and widened to its connected neighbours;
 * hasGoneBackwards decides how many of those neighbours count. The neighbour nearest the location
 * is converted from straight-line distance to route distance. Apart from the assignable
 * segmentsFilter, nothing is kept between calls.
 */
package com.obsatro.sdk.navigation.progress

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.common.alongTrackDistance
import com.obsatro.sdk.navigation.common.crossTrackDistance
import com.obsatro.sdk.routing.route.RoutePoint
import com.obsatro.sdk.routing.route.Segment
import com.obsatro.sdk.routing.route.segmentForDistance

public class DistanceAlongRouteCalculator {
    public companion object {
        /**
         * This is how many nearest segments are considered when none lies within the distance
         * threshold.
         */
        private const val CLOSEST_SEGMENTS = 5
        /**
         * This is the distance, in meters, that the code peeks into a segment from either end to
         * tell whether the location lies beyond that end.
         */
        private val PEEK_IN_SEGMENT_STEP = Distance.meters(0.1)
        /**
         * Segments nearer than this to the location are all candidates, whatever their rank.
         */
        private val THRESHOLD_FOR_DISTANCE_SEGMENT_FROM_CURRENT_POSITION = Distance.meters(5)
    }

    /**
     * Holds one segment measured against the location. The "crow" distances are straight-line
     * distances between coordinates, not the route's own segment length.
     */
    public data class SegmentPositionDetails(
        public val segment: Segment,
        public val distanceToCurrentLocation: Distance,
        public val crowDistanceAlongSegment: Distance,
    ) {
        /**
         * This is the straight-line offset added to the segment's route offset, used to compare
         * candidates with the previous progress.
         */
        public val crowDistanceAlongRoute: Distance
            get() = segment.routeOffset + crowDistanceAlongSegment
    }

    /**
     * Decides which segments are candidates at all; it can be replaced from within the module.
     */
    internal var segmentsFilter: RouteLegsResolver = DefaultSegmentsFilter

    private fun abs(distance: Distance): Distance = Distance.meters(kotlin.math.abs(distance.inMeters()))

    private fun collectSegmentDetails(
        segment: Segment,
        currentPositionOnSegment: GeoPoint,
    ): SegmentPositionDetails {
        // If a point 0.1 m into the segment is no closer to the location than the start itself,
        // the location lies before the start. In that case it is measured from the start, at zero
        // distance along. The end check mirrors this.
        return if (segment.exceedsStartSegmentBoundary(currentPositionOnSegment)) {
            segment.createSegmentPositionDetails(
                distanceToSegment = segment.start.coordinate.distanceTo(currentPositionOnSegment),
                distanceAlongSegment = Distance.ZERO,
            )
        } else if (segment.exceedsEndSegmentBoundary(currentPositionOnSegment)) {
            segment.createSegmentPositionDetails(
                distanceToSegment = segment.end.coordinate.distanceTo(currentPositionOnSegment),
                distanceAlongSegment = segment.start.coordinate.distanceTo(segment.end.coordinate),
            )
        } else {
            segment.createSegmentPositionDetails(
                distanceToSegment = crossTrackDistance(
                    segment.start.coordinate,
                    segment.end.coordinate,
                    currentPositionOnSegment,
                ),
                distanceAlongSegment = alongTrackDistance(
                    segment.start.coordinate,
                    segment.end.coordinate,
                    currentPositionOnSegment,
                ),
            )
        }
    }

    private fun Segment.createSegmentPositionDetails(
        distanceAlongSegment: Distance,
        distanceToSegment: Distance,
    ): SegmentPositionDetails =
        SegmentPositionDetails(
            segment = this,
            distanceToCurrentLocation = distanceToSegment,
            crowDistanceAlongSegment = distanceAlongSegment,
        )

    /**
     * This compares a point 0.1 m before the end with the end itself, using the straight-line
     * length of the segment.
     */
    private fun Segment.exceedsEndSegmentBoundary(currentPositionOnSegment: GeoPoint): Boolean =
        start.coordinate.distanceTo(end.coordinate).let { segmentLength ->
            intermediatePoint(distanceAlong = segmentLength - PEEK_IN_SEGMENT_STEP)
                .distanceTo(currentPositionOnSegment) >=
                end.coordinate.distanceTo(currentPositionOnSegment)
        }

    private fun Segment.exceedsStartSegmentBoundary(currentPositionOnSegment: GeoPoint): Boolean =
        intermediatePoint(distanceAlong = PEEK_IN_SEGMENT_STEP)
            .distanceTo(currentPositionOnSegment) >=
            start.coordinate.distanceTo(currentPositionOnSegment)

    /**
     * Movement counts as backwards when the previous segment sits further along than the current
     * one, or when both are the same segment and the new straight-line position is behind the
     * previous progress.
     */
    private fun hasGoneBackwards(
        currentSegment: SegmentPositionDetails,
        previousSegment: SegmentPositionDetails,
        previousRouteProgress: RouteProgress,
    ) = previousSegment.crowDistanceAlongRoute > currentSegment.crowDistanceAlongRoute ||
        (
            currentSegment.segment == previousSegment.segment &&
                currentSegment.crowDistanceAlongRoute < previousRouteProgress.distanceAlongRoute
            )

    private fun interpolateDistanceAlongRoute(
        segment: Segment,
        crowDistanceAlongSegment: Distance,
    ): Distance =
        if (segment.length.isZero()) {
            segment.routeOffset
        } else {
            // This scales the straight-line fraction to the segment's route length. For example,
            // at offset 1000 m, with a route length of 110 m, coordinates 100 m apart and 50 m
            // along, the result is 1000 + 110 × 0.5 = 1055 m.
            segment.start.coordinate.distanceTo(segment.end.coordinate).let { segmentLength ->
                segment.routeOffset + segment.length * (crowDistanceAlongSegment / segmentLength)
            }
        }

    private fun filterNeighbouringSegments(
        segments: List<SegmentPositionDetails>,
        currentSegment: SegmentPositionDetails,
        previousSegment: SegmentPositionDetails,
        hasGoneBackwards: Boolean,
    ): List<SegmentPositionDetails> {
        // The current segment is taken from this same list, so data-class equality finds it.
        val indexOfSegment = segments.indexOf(currentSegment)
        val nextSegments = segments
            .subList(indexOfSegment, segments.size)
            .windowedFilter(NextSegmentMatch)
        // When moving forward, only the segment that starts exactly where the current one ends is
        // kept. Otherwise every chained successor stays a candidate.
        val next = nextSegments
            .firstOrNull { next ->
                next.segment.start == currentSegment.segment.end
            }
            ?.takeIf { !hasGoneBackwards }
            ?.let { segment -> listOf(segment) } ?: nextSegments

        val previousSegments = segments
            .subList(0, indexOfSegment + 1)
            .reversed()
            .windowedFilter(PreviousSegmentMatch)
        // Going backwards allows every chained predecessor. Otherwise, only the segment holding
        // the previous progress is kept, and only if it is among them.
        val previous = if (hasGoneBackwards) {
            previousSegments
        } else {
            previousSegments
                .firstOrNull { previous ->
                    previous.segment == previousSegment.segment
                }?.let { segment -> listOf(segment) } ?: emptyList()
        }
        return previous + currentSegment + next
    }

    /**
     * This keeps the second element of each adjacent pair that meets the condition, so the first
     * element is never returned. For example, [a, b, c] tests (a, b) and (b, c), and a
     * single-element list yields nothing.
     */
    private fun List<SegmentPositionDetails>.windowedFilter(
        condition: (SegmentPositionDetails, SegmentPositionDetails) -> Boolean,
    ) = this.asSequence()
        .windowed(2) { (previous, next) -> if (condition(previous, next)) next else null }
        .filterNotNull()
        .toList()

    public fun calculateDistanceAlongRoute(
        currentLocation: GeoLocation,
        routePoints: List<RoutePoint>,
        previousRouteProgress: RouteProgress,
    ): Pair<Segment, Distance> {
        val allSegmentsDetails = segmentsFilter.filterSegments(
            routePoints,
            currentLocation,
            previousRouteProgress,
        )
            .map { collectSegmentDetails(it, currentLocation.position) }
        // Picking by closeness to the previous progress keeps the match from jumping to a distant
        // part of the route that passes equally near. With no candidate segments, minBy throws
        // NoSuchElementException.
        val closestToCurrent = allSegmentsDetails
            .filter { it.distanceToCurrentLocation < THRESHOLD_FOR_DISTANCE_SEGMENT_FROM_CURRENT_POSITION }
            .ifEmpty {
                allSegmentsDetails
                    .sortedBy { it.distanceToCurrentLocation }
                    .take(CLOSEST_SEGMENTS)
            }
            .minBy { segment -> abs(segment.crowDistanceAlongRoute - previousRouteProgress.distanceAlongRoute) }
        // The segment containing the previous progress, measured against the current location for
        // the neighbourhood and backwards checks.
        val previous = collectSegmentDetails(
            routePoints.segmentForDistance(previousRouteProgress.distanceAlongRoute),
            currentLocation.position,
        )
        // The final choice is the candidate physically nearest the location within the restricted
        // neighbourhood.
        val closestToCurrentNeighbourhood = filterNeighbouringSegments(
            segments = allSegmentsDetails,
            currentSegment = closestToCurrent,
            previousSegment = previous,
            hasGoneBackwards = hasGoneBackwards(
                currentSegment = closestToCurrent,
                previousSegment = previous,
                previousRouteProgress = previousRouteProgress,
            ),
        ).minBy { segment -> segment.distanceToCurrentLocation }
        val distanceAlongRoute = interpolateDistanceAlongRoute(
            closestToCurrentNeighbourhood.segment,
            closestToCurrentNeighbourhood.crowDistanceAlongSegment,
        )
        return Pair(
            closestToCurrentNeighbourhood.segment,
            distanceAlongRoute,
        )
    }
}
