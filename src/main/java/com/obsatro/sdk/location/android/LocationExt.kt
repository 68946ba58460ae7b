/*
 * Converts Android Location fixes into SDK location types. A GPS fix whose elapsed-realtime stamp
 * has drifted too far from the current clock is first reset to the clock, and both converters
 * modify the Location they receive.
 */
package com.obsatro.sdk.location.android

import android.location.Location
import android.location.LocationManager.GPS_PROVIDER
import com.obsatro.sdk.common.SystemClock
import com.obsatro.sdk.common.android.LocationMapper
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi
import com.obsatro.sdk.location.extended.ExtendedLocation
import com.obsatro.sdk.logging.logger.Logger
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private const val TAG = "LocationExt"
private val LOCATION_FRESHNESS_PERIOD = 10.toDuration(DurationUnit.SECONDS)

/**
 * The gap is absolute, and only GPS fixes strictly over ten seconds off are rewritten. For
 * example, a stamp of 100 s against a clock of 115 s becomes 115 s.
 */
fun adjustElapsedRealtime(location: Location) {
    val elapsedRealtime = SystemClock.elapsedRealtimeNanos()
    val elapsedTimeDifference = abs(location.elapsedRealtimeNanos - elapsedRealtime)
        .toDuration(DurationUnit.NANOSECONDS)
    if (location.provider == GPS_PROVIDER && elapsedTimeDifference > LOCATION_FRESHNESS_PERIOD) {
        Logger.w(TAG) { "Correct elapsed time: $elapsedTimeDifference" }
        location.elapsedRealtimeNanos = elapsedRealtime
    }
}

@ExperimentalExtendedLocationApi
fun Location.toExtendedLocation(): ExtendedLocation {
    adjustElapsedRealtime(this)
    return LocationMapper.toExtendedLocation(this)
}

fun Location.toGeoLocation(): GeoLocation {
    adjustElapsedRealtime(this)
    return LocationMapper.toGeoLocation(this)
}
