/*
 * Adapts the Android LocationManager to the SDK's LocationProvider interface. enable registers
 * listeners for the network and GPS providers and replays a cached fix. Each incoming fix is
 * converted to a GeoLocation, or passed through an optional interceptor as an ExtendedLocation,
 * stored as the last known location, and sent to every registered listener through the coroutine
 * scope. The enabled and closed flags gate all of this: every public method except close fails
 * once the provider is closed.
 */
package com.obsatro.sdk.location.android

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.HandlerThread
import com.obsatro.sdk.common.collections.addOrThrow
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.location.OnLocationUpdateListener
import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi
import com.obsatro.sdk.location.extended.ExtendedLocation
import com.obsatro.sdk.location.extended.geoLocation
import com.obsatro.sdk.logging.logger.Logger
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import kotlin.ReplaceWith
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Provides device location using the Android system service.
 * Android Location Provider uses NETWORK and GPS location providers.
 *
 */
@Deprecated(
    message = "This will be removed 6 months after the next release.",
    replaceWith = ReplaceWith(
        expression = "Please use `DefaultLocationProviderFactory.create` method to create instance of `LocationProvider` instead"
    )
)
class AndroidLocationProvider : LocationProvider {

    /**
     * Overwritten by each forwarded fix; stays null until the first fix arrives after enable.
     */
    private var currentLocation: GeoLocation? = null
    private val config: AndroidLocationProviderConfig
    private var closed: Boolean = false
    private var enabled: Boolean = false
    /**
     * Copy-on-write, so notifying iterates a snapshot and listeners added or removed meanwhile do
     * not affect the fix being delivered.
     */
    private val onLocationProviderListeners = CopyOnWriteArraySet<OnLocationUpdateListener>()
    private var coroutineScope: CoroutineScope
    private val locationManager: LocationManager
    private val networkLocationListener: LocationListener
    private val gpsLocationListener: LocationListener
    private var handlerThread: HandlerThread? = null

    /**
     * Set only by the experimental constructor; when non-null it switches delivery to
     * ExtendedLocation only.
     */
    @ExperimentalExtendedLocationApi
    private var locationInterceptor: LocationInterceptor? = null

    /**
     * Constructs AndroidLocationProvider.
     *
     * @param context application context instance.
     * @param config location provider configuration.
     */
    constructor(
        context: Context,
        config: AndroidLocationProviderConfig = AndroidLocationProviderConfig()
    ) {
        this.config = config
        // The executor runs each task on the calling thread, so with this scope listener callbacks
        // run inline on whichever thread delivered the fix.
        coroutineScope = CoroutineScope(
            Executor { runnable ->
                runnable.run()
            }.asCoroutineDispatcher()
        )
        locationManager = context.applicationContext.getSystemService(
            Context.LOCATION_SERVICE
        ) as LocationManager

        // When the network provider exists, this listener is also registered for GPS. The first
        // GPS fix it sees is not forwarded; instead removeUpdates drops this listener from every
        // provider, so later fixes come only through the GPS listener. It stays removed until
        // disable and enable register it again.
        networkLocationListener = locationListener { location ->
            if (location.provider == LocationManager.GPS_PROVIDER) {
                removeNetworkLocationListener()
            } else {
                notifyOnLocationChangedListeners(location)
            }
        }

        gpsLocationListener = locationListener { location ->
            notifyOnLocationChangedListeners(location)
        }
    }

    /**
     * Constructs AndroidLocationProvider.
     *
     * @param context application context instance.
     * @param dispatcher dispatcher that location updates will run on.
     * @param config location provider configuration.
     */
    constructor(
        context: Context,
        dispatcher: CoroutineDispatcher,
        config: AndroidLocationProviderConfig = AndroidLocationProviderConfig()
    ) : this(context, config) {
        // Replaces the inline scope created by the primary constructor.
        coroutineScope = CoroutineScope(dispatcher)
        // Started here so its looper exists when requestLocationUpdates receives it; location
        // callbacks then arrive on this thread, which close quits.
        handlerThread = HandlerThread(HANDLER_THREAD_NAME).also(HandlerThread::start)
    }

    @ExperimentalExtendedLocationApi
    constructor(
        context: Context,
        dispatcher: CoroutineDispatcher,
        config: AndroidLocationProviderConfig = AndroidLocationProviderConfig(),
        locationInterceptor: LocationInterceptor? = null
    ) : this(context, dispatcher, config) {
        this.locationInterceptor = locationInterceptor
    }

    /**
     * Throws IllegalStateException after close.
     */
    override val lastKnownLocation: GeoLocation? get() {
        checkNotClosed()
        return currentLocation
    }

    override fun enable() {
        checkNotClosed()
        Logger.d(TAG) { "enable()" }
        if (!enabled) {
            registerLocationListeners()

            // Must be true before replaying the cached fix, because
            // notifyOnLocationChangedListeners returns early while disabled.
            enabled = true
            initLastKnowLocation()
        }
    }

    override fun disable() {
        checkNotClosed()
        Logger.d(TAG) { "disable()" }
        if (enabled) {
            // Cleared before unregistering, so any callback still in flight is dropped by the
            // enabled guard.
            enabled = false
            removeLocationListeners()
        }
    }

    override fun addOnLocationUpdateListener(listener: OnLocationUpdateListener) {
        checkNotClosed()
        onLocationProviderListeners.addOrThrow(listener)
    }

    override fun removeOnLocationUpdateListener(listener: OnLocationUpdateListener) {
        checkNotClosed()
        // Removing a listener that was never added does nothing.
        onLocationProviderListeners.remove(listener)
    }

    /**
     * Closes the provider and cleans any obtained resources.
     */
    override fun close() {
        if (closed) return
        // Runs before closed is set, because disable itself calls checkNotClosed.
        disable()
        onLocationProviderListeners.clear()
        coroutineScope.cancel()
        handlerThread?.quit()
        closed = true
    }

    private fun checkNotClosed() {
        check(!closed) { "Instance has been closed." }
    }

    /**
     * Prefers the cached GPS fix over the network one; if both are null, nothing is sent.
     */
    private fun initLastKnowLocation() {
        Logger.d(TAG) { "initLastKnowLocation()" }
        val networkLocation: Location? = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        val gpsLocation: Location? = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        when {
            gpsLocation != null -> {
                Logger.v(TAG) { "initLastKnowLocation(): gpsLocation" }
                notifyOnLocationChangedListeners(gpsLocation)
            }
            networkLocation != null -> {
                Logger.v(TAG) { "initLastKnowLocation(): networkLocation" }
                notifyOnLocationChangedListeners(networkLocation)
            }
        }
    }

    /**
     * From Android S onward, the provider must exist and report properties; older versions only
     * require getProvider to return one. If this returns false, only the GPS listener is
     * registered.
     */
    private fun isNetworkProviderAvailable(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            locationManager.hasProvider(LocationManager.NETWORK_PROVIDER) &&
                locationManager.getProviderProperties(LocationManager.NETWORK_PROVIDER) != null
        } else {
            locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null
        }
    }

    /**
     * Adapts a lambda to LocationListener by overriding only onLocationChanged.
     */
    private fun locationListener(listener: (Location) -> Unit): LocationListener {
        return object : LocationListener {
            override fun onLocationChanged(location: Location) {
                listener(location)
            }
        }
    }

    @OptIn(ExperimentalExtendedLocationApi::class)
    private fun notifyOnLocationChangedListeners(location: Location) {
        if (!enabled) return
        // The let block ends with a Unit-returning call, so the run branch executes only when no
        // interceptor is set. In the interceptor branch, currentLocation comes from the
        // intercepted result, and listeners receive only the ExtendedLocation.
        locationInterceptor?.let {
            val extendedLocation = location.toExtendedLocation()
            val (finalGeoLocation, finalExtendedLocation) =
                it
                    .intercept(location, extendedLocation)
                    .let { finalExtendedLocation ->
                        finalExtendedLocation.geoLocation to finalExtendedLocation
                    }
            currentLocation = finalGeoLocation
            Logger.d(TAG) { "ExtendedLocation: $finalExtendedLocation" }
            notifyOnLocationChangedListeners(geoLocation = null, extendedLocation = finalExtendedLocation)
        } ?: run {
            currentLocation = location.toGeoLocation()
            notifyOnLocationChangedListeners(geoLocation = currentLocation)
        }
    }

    private fun registerLocationListener(provider: String, listener: LocationListener) {
        // Minimum interval is passed in milliseconds and minimum distance in meters as a Float.
        // The looper is null with the inline-scope constructor, so callbacks use the calling
        // thread's looper.
        locationManager.requestLocationUpdates(
            provider,
            config.minTimeInterval.inWholeMilliseconds,
            config.minDistance.inMeters().toFloat(),
            listener,
            handlerThread?.looper
        )
    }

    private fun registerLocationListeners() {
        // An IllegalArgumentException from any call is logged, and every registration after it is
        // skipped.
        try {
            if (isNetworkProviderAvailable()) {
                registerLocationListener(LocationManager.NETWORK_PROVIDER, networkLocationListener)
                registerLocationListener(LocationManager.GPS_PROVIDER, networkLocationListener)
            }
            registerLocationListener(LocationManager.GPS_PROVIDER, gpsLocationListener)
        } catch (e: IllegalArgumentException) {
            Logger.e(TAG) { "Failed to register location listeners: ${e.message}" }
        }
    }

    private fun removeGpsLocationListener() {
        locationManager.removeUpdates(gpsLocationListener)
    }

    private fun removeLocationListeners() {
        removeGpsLocationListener()
        removeNetworkLocationListener()
    }

    private fun removeNetworkLocationListener() {
        locationManager.removeUpdates(networkLocationListener)
    }

    /**
     * Launches one coroutine per listener per fix; each non-null argument goes to the matching
     * onLocationUpdate overload.
     */
    private fun notifyOnLocationChangedListeners(
        geoLocation: GeoLocation? = null,
        extendedLocation: ExtendedLocation? = null
    ) {
        onLocationProviderListeners.forEach {
            coroutineScope.launch {
                geoLocation?.let { l -> it.onLocationUpdate(l) }
                extendedLocation?.let { l -> it.onLocationUpdate(l) }
            }
        }
    }

    companion object {
        private val TAG = AndroidLocationProvider::class
        private const val HANDLER_THREAD_NAME = "AndroidLocationHandlerThread"
        internal val GPS_TIMEOUT = 10.toDuration(DurationUnit.MINUTES)
    }
}
