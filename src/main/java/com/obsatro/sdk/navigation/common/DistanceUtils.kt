package com.obsatro.sdk.navigation.common

import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin

/**
 * Mean Earth radius in meters. All formulas here assume a spherical Earth.
 */
private const val EARTH_RADIUS = 6371000.0

/**
 * Calculates the along track distance from the line segment [lineSegmentStart] - [lineSegmentEnd]
 * to [point].
 *
 * @param lineSegmentStart the start point of the line segment.
 * @param lineSegmentEnd the end point of the line segment.
 * @param point the point to project onto the line segment.
 *
 * @return the along track distance from the line segment to [point].
 */
fun alongTrackDistance(
    lineSegmentStart: GeoPoint,
    lineSegmentEnd: GeoPoint,
    point: GeoPoint
): Distance {
    val angularDistance = angularDistanceTo(lineSegmentStart, point)
    val crossTrack = crossTrack(lineSegmentStart, lineSegmentEnd, point)
    // Along-track angle is acos(cos(d13) / cos(dxt)), scaled back to meters. Because acos returns
    // values in [0, π], the result is never negative and does not tell whether the point lies
    // before the segment start.
    val along = acos(cos(angularDistance) / cos(crossTrack / EARTH_RADIUS)) * EARTH_RADIUS
    return Distance.meters(along)
}

private fun angularDistanceTo(from: GeoPoint, other: GeoPoint): Double {
    return from.distanceTo(other).inMeters / EARTH_RADIUS
}

private fun crossTrack(
    lineSegmentStart: GeoPoint,
    lineSegmentEnd: GeoPoint,
    point: GeoPoint
): Double {
    val angularDistance = angularDistanceTo(lineSegmentStart, point)
    val bearing13 = lineSegmentStart.angleTo(point).inRadians
    val bearing12 = lineSegmentStart.angleTo(lineSegmentEnd).inRadians
    // The sign follows the bearing difference between start-to-point and start-to-end, so it tells
    // which side of the line the point lies on.
    return asin(sin(angularDistance) * sin(bearing13 - bearing12)) * EARTH_RADIUS
}

/**
 * Calculates the absolute cross track distance of [point] from [lineSegmentStart]--[lineSegmentEnd].
 *
 * @param lineSegmentStart the start point of the line segment.
 * @param lineSegmentEnd the end point of the line segment.
 * @param point the point to calculate the distance from.
 *
 * @return the absolute cross track distance.
 */
fun crossTrackDistance(
    lineSegmentStart: GeoPoint,
    lineSegmentEnd: GeoPoint,
    point: GeoPoint
): Distance {
    // The absolute value drops the side information that the signed cross-track value carries.
    return Distance.meters(
        abs(crossTrack(lineSegmentStart, lineSegmentEnd, point))
    )
}
