// Stand-in for a missing part of the SDK: the decoded OpenLR location references of
// com.obsatro.sdk.openlr.binding.reference.
package com.obsatro.sdk.openlr.binding.reference

import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint

/**
 * A decoded OpenLR location reference.
 */
public sealed interface OpenlrReference

/**
 * A point of an OpenLR reference: where it is, the bearing of the road there, and the distance
 * along the road to the next point (none for the last).
 */
public data class LocationReferencePoint(
    val point: GeoPoint,
    val bearing: Angle,
    val distanceToNext: Distance?,
)

/** A location given by its coordinates. */
public data class GeoCoordinateLocation(val point: GeoPoint) : OpenlrReference

/** A path along the roads through [line], less the offsets at its ends. */
public data class LineLocation(
    val line: List<LocationReferencePoint>,
    val positiveOffset: Distance = Distance.ZERO,
    val negativeOffset: Distance = Distance.ZERO,
) : OpenlrReference

/** A point on the road from [start] to [end], [positiveOffset] along it. */
public data class PointAlongLineLocation(
    val start: LocationReferencePoint,
    val end: LocationReferencePoint,
    val positiveOffset: Distance = Distance.ZERO,
) : OpenlrReference
