/*
 * Builds the map overlays for route instructions and adds or removes them as a pair.
 * toGeoJsonInstructions widens each instruction by a margin on both sides and clips the result to
 * the route. It then uses findIndexAtDistance to turn those offsets into geo points, interpolating
 * between route points where needed. Each run of points goes to a GeoJsonInstructionBuilder, whose
 * build makes a polyline and an arrowhead marker set at the bearing of the last segment. A
 * GeoJsonInstruction keeps an added flag, so add and remove only reach the clients once per state
 * change.
 */
package com.obsatro.sdk.map.display.route

import com.obsatro.quantity.Distance
import com.obsatro.sdk.geojson.feature.Properties
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.internal.GeoJsonMarkerClient
import com.obsatro.sdk.map.display.common.internal.GeoJsonPolylineClient
import com.obsatro.sdk.map.display.common.internal.MarkerFactory
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonSourceId
import com.obsatro.sdk.map.display.marker.GeoJsonMarkerOptions
import com.obsatro.sdk.map.display.marker.domain.Marker
import com.obsatro.sdk.map.display.polyline.domain.Polyline
import com.obsatro.sdk.map.display.polyline.domain.PolylineId

/**
 * Represents an instruction for a route.
 *
 * This class encapsulates the details of an instruction at a specific part of the route.
 * It provides a visual representation on the map through a polyline and a marker indicating the instruction's location on the route.
 *
 * @property routeOffset The distance from the start of the route where this instruction applies.
 */
public class GeoJsonInstruction(
    public val routeOffset: Distance,
    internal val instructionLine: Polyline,
    internal val instructionHead: Marker,
) {
    /**
     * Set only after both client calls return, so if a client throws, the instruction stays marked
     * as not added and a later add retries.
     */
    private var added = false

    internal val isAdded: Boolean
        get() = added

    public fun add(
        geoJsonPolylineClient: GeoJsonPolylineClient,
        geoJsonMarkerClient: GeoJsonMarkerClient,
    ) {
        // A repeated add is a no-op, so the line and the head are never added twice.
        if (added) return
        geoJsonPolylineClient.add(instructionLine)
        geoJsonMarkerClient.add(instructionHead)
        Logger.i(TAG) { "Instruction added, routeOffset=$routeOffset" }
        added = true
    }

    public fun remove(
        geoJsonPolylineClient: GeoJsonPolylineClient,
        geoJsonMarkerClient: GeoJsonMarkerClient,
    ) {
        if (!added) return
        // Removal runs in the reverse order of add: marker first, then polyline.
        geoJsonMarkerClient.remove(instructionHead.id)
        geoJsonPolylineClient.remove(instructionLine)
        Logger.i(TAG) { "Instruction removed, routeOffset=$routeOffset" }
        added = false
    }

    public companion object {
        private const val TAG = "GeoJsonInstruction"
        internal const val BEARING_OFFSET_ANGLE_IN_DEGREES = 90.0
        internal const val SOURCE_ID_INSTRUCTION_ARROWHEAD = "route-instruction-arrowhead"
        internal val SOURCE_ID_INSTRUCTION_LINE = GeoJsonSourceId("route-instruction-linepart")
        internal val INSTRUCTION_START_OFFSET_MARGIN_DISTANCE = Distance.meters(20.0)
        private val INSTRUCTION_END_OFFSET_MARGIN_DISTANCE = Distance.meters(20.0)

        /**
         * Finds the index of the route point at or right before [targetDistance] and the distance
         * from that point to [targetDistance]. Returns null if [targetDistance] is beyond the route.
         */
        @Suppress("ReturnCount")
        private fun findIndexAtDistance(
            targetDistance: Distance,
            routeOffsets: List<Distance>,
        ): Pair<Int, Distance>? {
            // The route offsets must be cumulative distances starting at zero and sorted
            // ascending, because binarySearch below depends on that order.
            require(routeOffsets.isNotEmpty()) {
                "Route offsets should not be empty"
            }
            require(routeOffsets.first() == Distance.ZERO) {
                "First route offset distance should be zero, first=${routeOffsets.first()}"
            }
            require(targetDistance >= Distance.ZERO) {
                "Target distance should be positive, targetDistance=$targetDistance"
            }

            // A target beyond the last offset has no route point at or before it, so the caller
            // skips that end of the instruction.
            if (routeOffsets.last() < targetDistance) {
                Logger.w(TAG) {
                    "Target distance is out of bounds, targetDistance=$targetDistance, route length=${routeOffsets.last()}"
                }
                return null
            }

            // An exact match gives the index; otherwise binarySearch returns -(insertionPoint) -
            // 1. For example, with offsets [0, 50, 120] m and a target of 80 m, it returns -3, the
            // insertion point is 2, and the result is (1, 30 m).
            val index = routeOffsets.binarySearch(targetDistance)
            when {
                index >= 0 -> return Pair(index, Distance.ZERO)
                -(index + 1) == 0 -> return null
                -(index + 1) >= routeOffsets.size -> return null
                else -> {
                    // The point just before the insertion point is the route point that precedes
                    // the target.
                    val i = -(index + 1) - 1
                    val distanceFromRoutePointInMeters = targetDistance - routeOffsets[i]
                    return Pair(i, distanceFromRoutePointInMeters)
                }
            }
        }

        @Suppress("LongMethod")
        internal fun List<Instruction>.toGeoJsonInstructions(
            routeGeoPoints: List<GeoPoint>,
            routeOffsets: List<Distance>,
        ): List<GeoJsonInstruction> {
            require(routeGeoPoints.isNotEmpty()) {
                "Route should not be empty"
            }
            require(routeOffsets.isNotEmpty()) {
                "Route offsets should not be empty"
            }
            require(routeGeoPoints.size == routeOffsets.size) {
                "Route points and offsets should have the same size"
            }

            val routeLength = routeOffsets.last()

            // Each triple holds (widened start, instruction offset, widened end). For example,
            // with routeOffset 100 m, length 30 m and a route length of 140 m, the triple is (80
            // m, 100 m, 140 m), because the end of 150 m is clipped to the route length.
            val instructionRanges = map {
                Triple(
                    (it.routeOffset - INSTRUCTION_START_OFFSET_MARGIN_DISTANCE).coerceAtLeast(Distance.ZERO),
                    it.routeOffset,
                    (it.routeOffset + it.length + INSTRUCTION_END_OFFSET_MARGIN_DISTANCE).coerceAtMost(
                        routeLength,
                    ),
                )
            }

            val geoJsonInstructionBuilders = mutableListOf<GeoJsonInstructionBuilder>()
            // Cursor into the route points. It is carried across instructions and is reset by each
            // start lookup that succeeds.
            var i = 0
            for (instructionRange in instructionRanges) {
                val (instructionStartOffset, instructionRouteStartOffset, instructionEndOffset) = instructionRange
                val geoPoints = mutableListOf<GeoPoint>()

                val instructionStartGeoPoint = findIndexAtDistance(instructionStartOffset, routeOffsets)
                if (instructionStartGeoPoint != null) {
                    val (insertionIndex, distanceFromRoutePointInMeters) = instructionStartGeoPoint
                    if (distanceFromRoutePointInMeters == Distance.ZERO) {
                        // The instruction start exactly lies on the route point
                        geoPoints.add(routeGeoPoints[insertionIndex])
                    } else {
                        // instructionStartOffset lies between route points
                        val startPoint = routeGeoPoints[insertionIndex]
                        // The distance here is non-zero and the target is at most the last offset,
                        // so the point at insertionIndex + 1 exists.
                        val endPoint = routeGeoPoints[insertionIndex + 1]
                        geoPoints.add(startPoint.intermediatePointTo(endPoint, distanceFromRoutePointInMeters))
                    }
                    // Skips the route point at insertionIndex, because the start point has already
                    // taken its place.
                    i = insertionIndex + 1
                }

                // Adds the route points strictly inside the range. A route point that lies exactly
                // at the end offset is left to the end lookup below, so it is not added twice.
                while (i < routeGeoPoints.size && routeOffsets[i] < instructionEndOffset) {
                    geoPoints.add(routeGeoPoints[i])
                    i++
                }

                val instructionEndGeoPoint = findIndexAtDistance(instructionEndOffset, routeOffsets)
                if (instructionEndGeoPoint != null) {
                    val (insertionIndex, distanceFromRoutePointInMeters) = instructionEndGeoPoint
                    if (distanceFromRoutePointInMeters == Distance.ZERO) {
                        // The instruction end exactly lies on route point
                        geoPoints.add(routeGeoPoints[insertionIndex])
                    } else {
                        // instructionEndOffset lies between route points
                        val startPoint = routeGeoPoints[insertionIndex]
                        val endPoint = routeGeoPoints[insertionIndex + 1]
                        // The end point is interpolated along the segment that contains the end
                        // offset, in the same way as the start point.
                        geoPoints.add(startPoint.intermediatePointTo(endPoint, distanceFromRoutePointInMeters))
                    }
                    i = insertionIndex + 1
                }

                // An instruction with fewer than 2 points cannot be drawn as a line, so it is skipped
                if (geoPoints.size >= 2) {
                    // The builder stores the instruction's own offset, not the widened start
                    // offset.
                    geoJsonInstructionBuilders.add(GeoJsonInstructionBuilder(instructionRouteStartOffset, geoPoints))
                } else {
                    Logger.w(TAG) {
                        "Instruction has less than 2 points, " +
                            "instructionRange=$instructionRange, " +
                            "geoPoints=$geoPoints, routeLength=$routeLength"
                    }
                }
            }
            // The builders are built only after the loop, and each one holds at least two points,
            // so build can always read the second-to-last point.
            return geoJsonInstructionBuilders.map { it.build() }
        }

        internal class GeoJsonInstructionBuilder(
            val routeOffset: Distance,
            val geoPoints: List<GeoPoint>,
        ) {
            fun build(): GeoJsonInstruction {
                val polylineId = PolylineId()
                val sourceId = SOURCE_ID_INSTRUCTION_LINE
                val properties = Properties()
                val polyline = Polyline(
                    id = polylineId,
                    dashed = false,
                    selected = false,
                    geometry = geoPoints,
                    sourceId = sourceId,
                    properties = properties,
                )

                // The arrowhead sits on the last point of the line. Its direction comes from the
                // bearing of the final segment.
                val instructionHeadGeoPoint = geoPoints.last()
                val bearingAngle =
                    geoPoints[geoPoints.lastIndex - 1].angleTo(instructionHeadGeoPoint)
                val bearingMapAngle =
                    bearingAngle.inDegrees() - BEARING_OFFSET_ANGLE_IN_DEGREES
                val arrowheadProperties = Properties(
                    """
                   {
                    "angle": $bearingMapAngle
                   }
                """,
                )

                val markerOptions = GeoJsonMarkerOptions(
                    sourceId = SOURCE_ID_INSTRUCTION_ARROWHEAD,
                    position = instructionHeadGeoPoint,
                    properties = arrowheadProperties,
                )
                // The marker is created from options here, while the polyline is constructed
                // directly above.
                val instructionHead = MarkerFactory.create(markerOptions)
                return GeoJsonInstruction(
                    routeOffset = routeOffset,
                    instructionLine = polyline,
                    instructionHead = instructionHead,
                )
            }
        }
    }
}
