// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.GeoPoint, a point on the Earth.
package com.obsatro.sdk.location

import com.obsatro.quantity.Distance
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A point on the Earth's surface, in degrees (WGS 84).
 *
 * @property latitude From -90 to 90 degrees.
 * @property longitude From -180 to 180 degrees.
 */
public data class GeoPoint(val latitude: Double, val longitude: Double) {

    /**
     * The great-circle distance to [other] on a sphere of the Earth's mean radius (haversine).
     */
    public fun distanceTo(other: GeoPoint): Distance {
        val lat1 = Math.toRadians(latitude)
        val lat2 = Math.toRadians(other.latitude)
        val halfDLat = (lat2 - lat1) / 2
        val halfDLon = Math.toRadians(other.longitude - longitude) / 2
        val a = sin(halfDLat) * sin(halfDLat) + cos(lat1) * cos(lat2) * sin(halfDLon) * sin(halfDLon)
        return Distance.meters(2 * EARTH_RADIUS_METERS * asin(min(1.0, sqrt(a))))
    }

    private companion object {
        private const val EARTH_RADIUS_METERS = 6_371_000.0
    }
}
