// Stand-in for a missing part of the SDK: cutting a polyline at a distance.
package com.obsatro.sdk.datamanagement.navigationtile

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint

/**
 * The start of the polyline up to [distance] along it; the whole polyline when it is shorter.
 */
internal fun List<GeoPoint>.getPolylineUntilDistance(distance: Distance): List<GeoPoint> {
    if (isEmpty()) return this
    val result = mutableListOf(first())
    var length = Distance.ZERO
    for ((start, end) in zipWithNext()) {
        val segment = start.distanceTo(end)
        if (length + segment >= distance) {
            result.add(start.intermediatePointTo(end, distance - length))
            return result
        }
        length += segment
        result.add(end)
    }
    return result
}
