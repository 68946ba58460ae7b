/*
 * Fans out updates from one location provider to a set of listeners. It subscribes itself to the
 * provider when built, forwards both plain and extended updates to every listener, and stops on
 * close.
 */
package com.obsatro.sdk.navigation

import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.location.OnLocationUpdateListener
import com.obsatro.sdk.location.extended.ExtendedLocation
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Class responsible for dispatching location updates to added listeners.
 * @property locationProvider The location provider to listen to location updates from.
 */
internal class LocationUpdateDispatcher(
    var locationProvider: LocationProvider,
) : OnLocationUpdateListener, AutoCloseable {

    /**
     * Copy-on-write set, so a listener added twice is kept once. Each dispatch iterates a
     * snapshot, so listeners may be added or removed from inside a callback without disturbing the
     * loop.
     */
    val listeners = CopyOnWriteArraySet<OnLocationUpdateListener>()

    init {
        // Subscribes as soon as the object exists. Updates arriving before any listener is added
        // go nowhere.
        locationProvider.addOnLocationUpdateListener(listener = this)
    }

    override fun onLocationUpdate(location: GeoLocation) {
        listeners.forEach { it.onLocationUpdate(location) }
    }

    override fun onLocationUpdate(extendedLocation: ExtendedLocation) {
        listeners.forEach { it.onLocationUpdate(extendedLocation) }
    }

    /**
     * Unsubscribes from the provider before clearing, so no update can be forwarded once close
     * returns.
     */
    override fun close() {
        locationProvider.removeOnLocationUpdateListener(listener = this)
        listeners.clear()
    }
}
