package com.obsatro.sdk.location

import com.obsatro.quantity.Speed

/** A location provider the test drives, as a device's GPS would, at 50 km/h. */
class DrivenLocationProvider : LocationProvider {
    private val listeners = mutableListOf<OnLocationUpdateListener>()
    override var lastKnownLocation: GeoLocation? = null
    var time = 1_000_000L

    fun drive(position: GeoPoint, time: Long) {
        this.time = time
        val location = GeoLocation(position, speed = Speed.kilometersPerHour(50), time = time, elapsedRealtimeNanos = time * 1_000_000)
        lastKnownLocation = location
        listeners.toList().forEach { it.onLocationUpdate(location) }
    }

    override fun enable() = Unit
    override fun disable() = Unit
    override fun addOnLocationUpdateListener(listener: OnLocationUpdateListener) { listeners += listener }
    override fun removeOnLocationUpdateListener(listener: OnLocationUpdateListener) { listeners -= listener }
    override fun close() = Unit
}
