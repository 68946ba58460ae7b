/*
 * Pairs a safety location with its OpenLR reference string and decodes that string lazily into
 * coordinates and ellipses on first access. When decoding fails, coordinates fall back to the
 * location's start and end points. Coordinates feed equality, hashing and overlapsWith, which
 * tests a bounding box against the points and the segments joining consecutive points.
 */
package com.obsatro.sdk.safetylocations.common

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoEllipse
import com.obsatro.sdk.location.GeoLineSegment
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.openlr.binding.decodeEllipses
import com.obsatro.sdk.openlr.binding.decodeOpenlr
import com.obsatro.sdk.openlr.binding.reference.GeoCoordinateLocation
import com.obsatro.sdk.openlr.binding.reference.LineLocation
import com.obsatro.sdk.openlr.binding.reference.OpenlrReference
import com.obsatro.sdk.openlr.binding.reference.PointAlongLineLocation
import com.obsatro.sdk.safetylocations.model.SafetyLocation

import java.util.Objects

/**
 * Class representing safety location with the OpenLR and coordinates property.
 * OpenLR used to determine the position of safety location.
 *
 * @property safetyLocation Object containing all safety location settings.
 * @property openLocationReference OpenLR type of location.
 * @property coordinates List of [GeoPoint]s that represents the location.
 */
class EncodedSafetyLocation(
    val safetyLocation: SafetyLocation,
    val openLocationReference: String,
) {
    /**
     * Decoded once on first read and cached; because equals, hashCode and toString all read it,
     * any of those calls triggers decoding.
     */
    val coordinates: List<GeoPoint> by lazy { decodeCoordinates() }
    /**
     * Decoded separately from coordinates and left out of equality, hashing and toString.
     */
    val ellipses: List<GeoEllipse> by lazy {
        decodeEllipses(openLocationReference)
    }

    private fun decodeCoordinates(): List<GeoPoint> {
        val result = decodeOpenlr(openLocationReference)
        // On decode failure the reference is logged and the two endpoints stand in, so coordinates
        // then always holds exactly two points.
        return if (result.isFailure()) {
            val list = listOf(safetyLocation.startLocation, safetyLocation.endLocation)
            Logger.e(TAG) { "Cannot get coordinates from OpenLR $openLocationReference, use start and end locations only." }
            list
        } else {
            toGeoPointList(result.value())
        }
    }

    /**
     * One point for a geo-coordinate, every present point of a line, or the start and end of a
     * point-along-line; null points in the last two cases are dropped.
     */
    private fun toGeoPointList(reference: OpenlrReference): List<GeoPoint> =
        when (reference) {
            is GeoCoordinateLocation -> listOf(reference.point)
            is LineLocation -> reference.line.mapNotNull { it.point }
            is PointAlongLineLocation ->
                listOfNotNull(
                    reference.start.point,
                    reference.end.point,
                )
            else -> {
                Logger.e(TAG) {
                    "OpenLR $reference is not supported! Only GEO_COORDINATE, LINE, POINT_ALONG_LINE types are supported!"
                }
                // Unsupported kinds yield an empty list, which makes overlapsWith return false.
                emptyList()
            }
        }

    /**
     * Reading coordinates here forces lazy decoding on both objects.
     */
    override fun equals(other: Any?): Boolean =
        other is EncodedSafetyLocation &&
            openLocationReference == other.openLocationReference &&
            safetyLocation == other.safetyLocation &&
            coordinates == other.coordinates

    override fun hashCode(): Int = Objects.hash(safetyLocation, openLocationReference, coordinates)

    /**
     * True if any coordinate lies inside the box; otherwise each consecutive pair is tested, e.g.
     * points A, B, C give segments A-B and B-C, so a line crossing the box with no point inside
     * still overlaps.
     */
    fun overlapsWith(boundingBox: GeoBoundingBox): Boolean {
        if (coordinates.isNotEmpty() &&
            coordinates.any { point ->
                boundingBox.contains(point)
            }
        ) {
            return true
        }

        // Check whether any segment between consecutive coordinates crosses the bounding box
        coordinates.windowed(size = 2).forEach { (start, end) ->
            if (boundingBox.intersectsWith(GeoLineSegment(start, end))) {
                return true
            }
        }

        // An empty or single-point list produces no windows, so it ends here as false unless its
        // one point was inside.
        return false
    }

    /**
     * Labels itself SafetyLocation and omits ellipses.
     */
    override fun toString(): String =
        "SafetyLocation(" +
            "safetyLocationData=$safetyLocation, " +
            "openLocationReference='$openLocationReference', " +
            "coordinates=$coordinates" +
            ")"

    companion object {
        private const val TAG = "@SafetyLocations"
    }
}
