// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.GeoLineSegment.
package com.obsatro.sdk.location

import com.obsatro.quantity.Distance

/**
 * The stretch between two points.
 */
public data class GeoLineSegment(val start: GeoPoint, val end: GeoPoint) {
    /** The great-circle distance from [start] to [end]. */
    public val distance: Distance get() = start.distanceTo(end)
}
