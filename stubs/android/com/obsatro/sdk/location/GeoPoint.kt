// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.GeoPoint, a point on the Earth.
package com.obsatro.sdk.location

import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import kotlin.math.asin
import kotlin.math.atan2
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

    /**
     * The point [distance] along the great circle from this point towards [end]; this point itself
     * when the two points coincide.
     */
    public fun intermediatePointTo(end: GeoPoint, distance: Distance): GeoPoint {
        val total = distanceTo(end).inMeters()
        if (total == 0.0) return this
        val fraction = distance.inMeters() / total
        val delta = total / EARTH_RADIUS_METERS
        val lat1 = Math.toRadians(latitude)
        val lon1 = Math.toRadians(longitude)
        val lat2 = Math.toRadians(end.latitude)
        val lon2 = Math.toRadians(end.longitude)
        val a = sin((1 - fraction) * delta) / sin(delta)
        val b = sin(fraction * delta) / sin(delta)
        val x = a * cos(lat1) * cos(lon1) + b * cos(lat2) * cos(lon2)
        val y = a * cos(lat1) * sin(lon1) + b * cos(lat2) * sin(lon2)
        val z = a * sin(lat1) + b * sin(lat2)
        return GeoPoint(Math.toDegrees(atan2(z, sqrt(x * x + y * y))), Math.toDegrees(atan2(y, x)))
    }

    /** The initial bearing of the great circle to [other], clockwise from north, 0 to 360 degrees. */
    public fun angleTo(other: GeoPoint): Angle {
        val lat1 = Math.toRadians(latitude)
        val lat2 = Math.toRadians(other.latitude)
        val dLon = Math.toRadians(other.longitude - longitude)
        val bearing = Math.toDegrees(atan2(sin(dLon) * cos(lat2), cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)))
        return Angle.degrees((bearing + 360.0) % 360.0)
    }

    private companion object {
        private const val EARTH_RADIUS_METERS = 6_371_000.0
    }
}
