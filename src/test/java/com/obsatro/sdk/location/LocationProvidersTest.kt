/*
 * Feeds locations to AndroidLocationProvider through a Robolectric shadow of LocationManager, and
 * to SimulationLocationProvider through a TimestampStrategy. It collects what each provider hands
 * to its listener. Both tests add the listener before enable(), compare the received GeoLocations
 * and the provider's lastKnownLocation, and close the provider at the end.
 */
package com.obsatro.sdk.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.obsatro.sdk.location.android.AndroidLocationProvider
import com.obsatro.sdk.location.simulation.SimulationLocationProvider
import com.obsatro.sdk.location.simulation.strategy.TimestampStrategy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The providers hand their locations to their listeners as GeoLocations. */
@RunWith(RobolectricTestRunner::class)
class LocationProvidersTest {

    @Test fun androidProviderDeliversTheSystemsFixes() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is enabled on the shadow so that it can deliver the simulated fix.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val received = mutableListOf<GeoLocation>()
        val provider = AndroidLocationProvider(context)
        provider.addOnLocationUpdateListener { received.add(it) }
        provider.enable()

        shadowOf(locationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 52.37
                longitude = 4.89
                speed = 12.5f
                time = System.currentTimeMillis()
            },
        )
        // Idling the main looper lets the callback posted for the fix run.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(GeoPoint(52.37, 4.89), received.single().position)
        // The speed arrives in metres per second, 12.5 as set on the Location.
        assertEquals(12.5, received.single().speed!!.inMetersPerSecond(), 1e-6)
        assertEquals(received.single(), provider.lastKnownLocation)
        provider.close()
    }

    @Test fun simulationProviderReplaysItsLocationsInOrder() {
        val locations = listOf(GeoPoint(52.0, 4.0), GeoPoint(52.001, 4.0), GeoPoint(52.002, 4.0))
            .mapIndexed { index, point -> GeoLocation(point, time = 1_000L + 10 * index) }
        val received = mutableListOf<GeoLocation>()
        val done = CountDownLatch(1)
        // Unconfined dispatchers run the replay on the calling thread; the completion listener
        // counts the latch down, and the await caps the wait at five seconds.
        val provider = SimulationLocationProvider(
            TimestampStrategy(locations),
            backgroundDispatcher = Dispatchers.Unconfined,
            dispatcher = Dispatchers.Unconfined,
            onSimulationCompleteListener = { done.countDown() },
        )
        provider.addOnLocationUpdateListener { received.add(it) }
        provider.enable()

        assertEquals(true, done.await(5, TimeUnit.SECONDS))
        // The received list equals the input, so nothing was dropped, repeated or reordered.
        assertEquals(locations, received)
        assertEquals(locations.last(), provider.lastKnownLocation)
        provider.close()
    }
}
