/*
 * Converts Android locations to and from the SDK's GeoLocation and ExtendedLocation models. An
 * optional reading (speed, bearing, altitude or accuracy) becomes null when its Android flag is
 * unset or its value is NaN or infinite, and a negative speed or accuracy is also dropped. The
 * laneDriven extra is shifted up by one when mapping to an Android Location and down by one when
 * mapping back, so a round trip keeps the original number.
 */
package com.obsatro.sdk.common.android

import android.location.LocationManager
import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi
import com.obsatro.sdk.location.extended.ExtendedLocation
import com.obsatro.sdk.location.extended.Provider
import com.obsatro.sdk.location.extended.attitude.Attitude
import com.obsatro.sdk.location.extended.perception.Perception
import com.obsatro.sdk.location.extended.position.Altitude
import com.obsatro.sdk.location.extended.position.Position
import com.obsatro.sdk.location.extended.time.Time
import com.obsatro.sdk.location.extended.velocity.VehicleSpeed
import com.obsatro.sdk.location.extended.velocity.Velocity
import com.obsatro.sdk.logging.logger.Logger

/**
 * Utility class to map between Android Location and ExtendedLocation.
 */
internal object LocationMapper {
    /**
     * Maps an [android.location.Location] to an [ExtendedLocation].
     *
     * @param location The android location to map.
     *
     * @return The corresponding TomTom ExtendedLocation.
     */
    @ExperimentalExtendedLocationApi
    fun toExtendedLocation(location: android.location.Location): ExtendedLocation {
        val geoPoint = GeoPoint(location.latitude, location.longitude)
        // Horizontal error and altitude are null whenever the Android reading is missing or
        // invalid.
        val position = Position(
            point = geoPoint,
            horizontalError = location.accuracyOrNull(),
            altitude = location.altitudeOrNull()?.let { Altitude(value = it) },
        )

        val bearing = location.bearingOrNull()?.let { bearing -> Attitude.Data(value = bearing) }
        val attitude = Attitude(course = bearing)

        val vehicleSpeed = location.validSpeedOrNull()?.let { speed -> VehicleSpeed(value = speed) }
        val velocity = Velocity(speed = vehicleSpeed)

        // A null provider becomes an empty string, which falls back to Gnss like any unrecognised
        // name.
        val provider = location.provider.orEmpty().toExtendedLocationProvider()

        // Wall-clock milliseconds and monotonic nanoseconds are copied unchanged.
        val timestamp = Time(
            utcMilliseconds = location.time,
            monotonicNanoseconds = location.elapsedRealtimeNanos,
        )

        val perception = location.extras?.let {
            // A missing laneDriven key reads as -1 and is discarded, as is any negative value,
            // which leaves perception null; a stored 2 gives Perception(2, 2). The value is used
            // as stored, without the one-down shift that toGeoLocation applies.
            val laneDriven = it.getInt(EXTRA_LANE_DRIVEN, -1).takeIf { it >= 0 }
            laneDriven?.let {
                Perception(it, it)
            }
        }

        return ExtendedLocation(
            position = position,
            velocity = velocity,
            time = timestamp,
            attitude = attitude,
            perception = perception,
            provider = provider,
        )
    }

    /**
     * Maps a [GeoLocation] to an [android.location.Location].
     *
     * @param geoLocation The GeoLocation to map.
     *
     * @return The corresponding Android Location.
     */
    fun toLocation(geoLocation: GeoLocation): android.location.Location {
        return android.location.Location(geoLocation.provider).apply {
            time = geoLocation.time
            elapsedRealtimeNanos = geoLocation.elapsedRealtimeNanos
            latitude = geoLocation.position.latitude
            longitude = geoLocation.position.longitude
            // An unset optional field is skipped, leaving the Android location without that
            // reading.
            geoLocation.altitude?.let { altitude = it.inMeters }
            geoLocation.speed?.let { speed = it.inMetersPerSecond.toFloat() }
            geoLocation.course?.let { bearing = it.inDegrees.toFloat() }
            geoLocation.accuracy?.let { accuracy = it.inMeters.toFloat() }

            extras = geoLocation.extras
            // This shifts the lane up by one, so lane 0 in the GeoLocation is stored as 1 in the
            // bundle returned by the location's extras getter; toGeoLocation turns that 1 back
            // into 0.
            extras?.apply {
                if (containsKey(EXTRA_LANE_DRIVEN)) {
                    putInt(EXTRA_LANE_DRIVEN, getInt(EXTRA_LANE_DRIVEN) + 1)
                }
            }
        }
    }

    /**
     * Maps an [android.location.Location] to a [GeoLocation].
     *
     * @param location The android location to map.
     *
     * @return The corresponding TomTom GeoLocation.
     */
    fun toGeoLocation(location: android.location.Location): GeoLocation {
        return GeoLocation(
            position = GeoPoint(location.latitude, location.longitude),
            accuracy = location.accuracyOrNull(),
            course = location.bearingOrNull(),
            speed = location.validSpeedOrNull(),
            altitude = location.altitudeOrNull(),
            time = location.time,
            elapsedRealtimeNanos = location.elapsedRealtimeNanos,
            provider = location.provider.orEmpty(),
            extras = location.extras,
        ).apply {
            // This reverses the shift made in toLocation, so an extras value of 3 becomes 2.
            extras?.apply {
                if (containsKey(EXTRA_LANE_DRIVEN)) {
                    putInt(EXTRA_LANE_DRIVEN, getInt(EXTRA_LANE_DRIVEN) - 1)
                }
            }
        }
    }

    private fun android.location.Location.validSpeedOrNull(): Speed? =
        if (hasSpeed() && !speed.isNaN() && !speed.isInfinite() && speed >= 0) {
            Speed.metersPerSecond(speed.toDouble())
        } else {
            null
        }

    private fun android.location.Location.bearingOrNull(): Angle? =
        if (hasBearing() && !bearing.isNaN() && !bearing.isInfinite()) {
            Angle.degrees(bearing.toDouble())
        } else {
            null
        }

    private fun android.location.Location.altitudeOrNull(): Distance? =
        if (hasAltitude() && !altitude.isNaN() && !altitude.isInfinite()) {
            Distance.meters(altitude)
        } else {
            null
        }

    private fun android.location.Location.accuracyOrNull(): Distance? =
        if (hasAccuracy() && !accuracy.isNaN() && !accuracy.isInfinite()) {
            // A negative accuracy is logged as an error and mapped to null.
            if (accuracy >= 0) {
                Distance.meters(accuracy.toDouble())
            } else {
                Logger.e(TAG) { "Location ($this) accuracy not mapped because it is negative" }
                null
            }
        } else {
            null
        }

    @Suppress("SpellCheckingInspection")
    @ExperimentalExtendedLocationApi
    private fun String.toExtendedLocationProvider(): Provider = when (this) {
        LocationManager.GPS_PROVIDER -> Provider.Gnss
        LocationManager.NETWORK_PROVIDER -> Provider.Network
        "gnss-ins" -> Provider.GnssIns
        else -> Provider.Gnss
    }

    private val TAG = LocationMapper::class
    private const val EXTRA_LANE_DRIVEN = "laneDriven"
}
