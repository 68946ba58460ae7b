/*
 * Trims a polyline so it starts a given distance along it, measuring segments by the points' route
 * offsets. Segment lengths are summed until one would pass the distance, then an interpolated
 * point inside that segment is emitted, followed by all later coordinates.
 */
package com.obsatro.sdk.datamanagement.datastoreupdater

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Distance.Companion.ZERO
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.RoutePoint

internal object PolylineUtil {

    @JvmStatic
    fun getPolylineFromDistance(polyline: List<RoutePoint>, distance: Distance): List<GeoPoint> {
        if (polyline.size < 2) {
            return emptyList()
        }

        var length: Distance = ZERO
        val result = ArrayList<GeoPoint>()
        // we compare the next point with the current point because we are
        // looking for the first segment that exceeds the distance
        for (pointIndex in 1 until polyline.size) {
            val currentDistance =
                (polyline[pointIndex].routeOffset - polyline[pointIndex - 1].routeOffset)

            // Example: offsets 0, 100 and 250 m with distance 130 m yield a point 30 m past the
            // second point, then the third point. A distance on a vertex moves on to the next
            // segment.
            if (length + currentDistance <= distance) {
                length += currentDistance
            } else {
                result.add(
                    polyline[pointIndex - 1].coordinate
                        .intermediatePointTo(
                            polyline[pointIndex].coordinate,
                            distance - length,
                        ),
                )
                result.addAll(polyline.subList(pointIndex, polyline.size).map { it.coordinate })
                break
            }
        }
        // This stays empty when the distance reaches or passes the last offset.
        return result
    }
}
