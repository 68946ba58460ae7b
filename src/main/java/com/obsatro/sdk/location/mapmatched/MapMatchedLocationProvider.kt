/*
 * Turns the navigation engine's map-matched results into a location provider that feeds two kinds
 * of listeners. enable registers a map-matching listener and a location-context listener on the
 * navigation instance. Each map-matching result takes one of two paths. With predictions enabled
 * and present, the result is handed to the prediction processor, which reports locations back
 * through the callback given in enable. Otherwise the matched location goes straight to the
 * location listeners. Every result also reaches the prediction listeners, and the latest speed
 * limit from context updates is added to each location's extras.
 */
package com.obsatro.sdk.location.mapmatched

import android.os.Bundle

import com.obsatro.sdk.common.collections.addOrThrow
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.location.OnLocationUpdateListener
import com.obsatro.sdk.location.PredictionsUpdateListener
import com.obsatro.sdk.location.mapmatched.internal.PredictionProcessor
import com.obsatro.sdk.location.road.SpeedLimit
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.LocationContextUpdatedListener
import com.obsatro.sdk.navigation.LocationMapMatchedListener
import com.obsatro.sdk.navigation.TomTomNavigation

import java.util.concurrent.CopyOnWriteArraySet

import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * A location provider that uses positions that have been matched against the road network to provide
 * more accurate location updates and location predictions.
 *
 * @property navigation Navigation instance on which the location provider will listen for location updates.
 */
@Deprecated(
    message = "This will be removed 6 months after the next release.",
    replaceWith = ReplaceWith("Please use `MapMatchedLocationProviderFactory.create` method to create instance of `LocationProvider` instead"),
)
class MapMatchedLocationProvider(
    private val navigation: TomTomNavigation,
    private val usePredictions: Boolean = true,
    dispatcher: CoroutineDispatcher,
    systemTimeProvider: SystemTimeProvider,
) : LocationProvider {

    /**
     * Convenience constructor that runs on the main dispatcher and takes time from the system
     * clock.
     */
    constructor(
        navigation: TomTomNavigation,
        usePredictions: Boolean = true,
    ) : this(navigation, usePredictions, Dispatchers.Main, SystemClockTimeProvider())

    /**
     * Scope of the prediction processor's coroutines; close cancels it.
     */
    private val coroutineScope = CoroutineScope(dispatcher)
    /**
     * Declared as the interface, yet the code below casts it to TimestampBasedPredictionProcessor;
     * those casts succeed only because it is built as that class here.
     */
    private val predictionProcessor: PredictionProcessor = TimestampBasedPredictionProcessor(
        coroutineScope = coroutineScope,
        systemTimeProvider = systemTimeProvider,
    )

    /**
     * Copy-on-write sets let a listener add or remove listeners while a notification loop is
     * running; the loop goes on over the earlier snapshot.
     */
    private val onLocationProviderListeners = CopyOnWriteArraySet<OnLocationUpdateListener>()
    private val predictionsUpdateListeners = CopyOnWriteArraySet<PredictionsUpdateListener>()

    private var closed = false
    /**
     * Guards enable and disable so the navigation listeners are registered at most once.
     */
    private var enabled: Boolean = false
    private var currentLocation: GeoLocation? = null
    /**
     * Kept across updates, so locations carry the last known limit even when the newest context
     * has none.
     */
    private var lastKnownSpeedLimit: SpeedLimit? = null

    private fun checkNotClosed() {
        // error throws IllegalStateException, so every public member except close fails after
        // close.
        if (closed) error("Instance has been closed.")
    }

    private val locationMapMatchedListener = LocationMapMatchedListener { mapMatchingResult ->
        val navigationLocation = mapMatchingResult.matchedLocation.location

        // In this branch location listeners are not called here; they hear of the location only
        // when the processor emits through the callback set up in enable.
        if (usePredictions && mapMatchingResult.locationPredictions.isNotEmpty()) {
            val processor = predictionProcessor as TimestampBasedPredictionProcessor
            val predictions = mapMatchingResult.locationPredictions
            // Hand the new predictions to the processor under its lock
            processor.lock.withLock {
                // Assigning replaces any earlier pending predictions instead of adding to them.
                processor.locationUpdate = TimestampBasedPredictionProcessor.LocationUpdate(predictions = predictions)
            }
            notifyPredictionsChangeListener(
                navigationLocation = navigationLocation,
                locationPredictions = mapMatchingResult.locationPredictions,
            )
        } else {
            // Without predictions, the matched location goes to location listeners at once, and
            // prediction listeners get an empty list.
            notifyOnLocationChangedListeners(navigationLocation)
            notifyPredictionsChangeListener(
                navigationLocation = navigationLocation,
                locationPredictions = emptyList(),
            )
        }
    }

    private val locationContextUpdatedListener =
        LocationContextUpdatedListener { locationContext ->
            if (locationContext.speedLimit != null) {
                // A context without a speed limit leaves the stored one as it is; for example, a
                // limited 50 km/h followed by a null keeps 50.
                lastKnownSpeedLimit = locationContext.speedLimit
            }
        }

    private fun notifyOnLocationChangedListeners(navigationLocation: GeoLocation) {
        currentLocation = navigationLocation.toGeoLocationWithSpeedLimit(lastKnownSpeedLimit)
        // The non-null assertion holds because currentLocation was assigned on the line above.
        onLocationProviderListeners.forEach { it.onLocationUpdate(currentLocation!!) }
    }

    private fun notifyPredictionsChangeListener(
        navigationLocation: GeoLocation,
        locationPredictions: List<GeoLocation>,
    ) {
        // Also updates currentLocation, so lastKnownLocation follows prediction updates as well as
        // direct updates.
        val updatedCurrentLocation = navigationLocation.toGeoLocationWithSpeedLimit(lastKnownSpeedLimit)
        this.currentLocation = updatedCurrentLocation
        predictionsUpdateListeners.forEach { it.onPredictionsUpdated(updatedCurrentLocation, locationPredictions) }
    }

    override fun enable() {
        checkNotClosed()

        if (enabled) {
            return
        }

        // The processor's output becomes the location-listener notifications for the predictions
        // path.
        if (usePredictions) {
            Logger.v(TAG) { "registered for predictions" }
            (predictionProcessor as TimestampBasedPredictionProcessor).start { location ->
                notifyOnLocationChangedListeners(location)
            }
        } else {
            Logger.v(TAG) { "registered for matched locations" }
        }

        navigation.addLocationMapMatchedListener(locationMapMatchedListener)
        navigation.addLocationContextUpdatedListener(locationContextUpdatedListener)
        enabled = true
    }

    override fun disable() {
        checkNotClosed()

        if (!enabled) {
            return
        }
        if (usePredictions) {
            val processor = predictionProcessor as TimestampBasedPredictionProcessor
            // Cancelling and clearing the job stops the processor from emitting while the
            // navigation listeners are unregistered.
            processor.job?.cancel()
            processor.job = null
        }
        navigation.removeLocationMapMatchedListener(locationMapMatchedListener)
        navigation.removeLocationContextUpdatedListener(locationContextUpdatedListener)
        enabled = false
    }

    override fun addOnLocationUpdateListener(listener: OnLocationUpdateListener) {
        checkNotClosed()
        onLocationProviderListeners.addOrThrow(listener)
    }

    override fun removeOnLocationUpdateListener(listener: OnLocationUpdateListener) {
        checkNotClosed()
        // Removing an unknown listener does nothing, because CopyOnWriteArraySet.remove just
        // returns false.
        onLocationProviderListeners.remove(listener)
    }

    override fun addPredictionsUpdateListener(listener: PredictionsUpdateListener) {
        checkNotClosed()
        predictionsUpdateListeners.addOrThrow(listener)
    }

    override fun removePredictionsUpdateListener(listener: PredictionsUpdateListener) {
        checkNotClosed()
        predictionsUpdateListeners.remove(listener)
    }

    override val lastKnownLocation: GeoLocation? get() {
        checkNotClosed()

        // Null until the first map-matching result arrives.
        return currentLocation
    }

    override fun close() {
        if (closed) {
            return
        }

        // The order matters here: disable calls checkNotClosed, so closed may be set only after
        // it. Cancelling the scope first stops the processor's coroutines. Only the location
        // listeners are cleared here.
        coroutineScope.cancel()
        disable()
        onLocationProviderListeners.clear()
        closed = true
    }

    private companion object {
        private val TAG = MapMatchedLocationProvider::class

        fun SpeedLimit?.toSpeedLimitValue(): Float? {
            // Unlimited maps to positive infinity; limited maps to the speed in km/h (50 km/h
            // gives 50.0f) and throws if its speed is null; a null limit or any other type gives
            // null.
            return when (this?.type) {
                SpeedLimit.Type.unlimited -> Float.POSITIVE_INFINITY
                SpeedLimit.Type.limited -> requireNotNull(this!!.speed).inKilometersPerHour().toFloat()
                else -> null
            }
        }

        /**
         * The computed limit goes into the bundle before the existing extras, so an extras entry
         * under the same "speedLimit" key replaces it. The result is a copy with the new bundle as
         * its extras.
         */
        private fun GeoLocation.toGeoLocationWithSpeedLimit(
            lastKnowSpeedLimit: SpeedLimit?,
        ): GeoLocation {
            val bundle = Bundle()
            val speedLimit = lastKnowSpeedLimit.toSpeedLimitValue()
            speedLimit?.let { bundle.putFloat("speedLimit", it) }
            extras?.let { bundle.putAll(it) }
            return copy(extras = bundle)
        }
    }
}
