/*
 * Lets a test feed positions to navigation by hand. DrivenLocationProvider keeps its registered
 * listeners, and on each drive call it builds a GeoLocation at 50 km/h stamped with the given
 * time, stores it as the last known location and hands it to every listener. onlineNavigation
 * passes such a provider, a route planner and a navigation tile store at SERVER_URL's navigation
 * path to OnlineTomTomNavigationFactory.
 */
package com.obsatro.sdk.navigation.online

import android.content.Context
import com.dralevel.tomtommultibrand.BuildConfig
import com.obsatro.quantity.Speed
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStoreConfiguration
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.location.OnLocationUpdateListener
import com.obsatro.sdk.navigation.TomTomNavigation
import com.obsatro.sdk.routing.RoutePlanner
import com.obsatro.sdk.safetylocations.common.SafetyLocationsConfiguration
import com.obsatro.sdk.vehicle.Vehicle
import com.obsatro.sdk.vehicle.VehicleProviderFactory
import java.net.URL

/** A location provider the test drives, as a device's GPS would. */
class DrivenLocationProvider : LocationProvider {
    private val listeners = mutableListOf<OnLocationUpdateListener>()
    override var lastKnownLocation: GeoLocation? = null
    /**
     * Milliseconds. Tests add to it between fixes so that each location carries a later time than
     * the one before.
     */
    var time = 1_000_000L

    fun drive(position: GeoPoint, time: Long) {
        this.time = time
        // elapsedRealtimeNanos is the same millisecond value times 1_000_000, so both clocks
        // agree: time 1_001_800 gives 1_001_800_000_000 ns.
        val location = GeoLocation(position, speed = Speed.kilometersPerHour(50), time = time, elapsedRealtimeNanos = time * 1_000_000)
        lastKnownLocation = location
        // Iterates a copy, so a listener that adds or removes listeners inside its callback cannot
        // disturb the loop.
        listeners.toList().forEach { it.onLocationUpdate(location) }
    }

    /**
     * enable, disable and close do nothing, so locations arrive only through drive.
     */
    override fun enable() = Unit
    override fun disable() = Unit
    override fun addOnLocationUpdateListener(listener: OnLocationUpdateListener) { listeners += listener }
    override fun removeOnLocationUpdateListener(listener: OnLocationUpdateListener) { listeners -= listener }
    override fun close() = Unit
}

/** Navigation from OnlineTomTomNavigationFactory as TomTomUseCase configures it, on the servers' replacements. */
fun onlineNavigation(context: Context, locationProvider: LocationProvider, planner: RoutePlanner): TomTomNavigation =
    OnlineTomTomNavigationFactory.create(
        Configuration(
            context = context,
            navigationTileStore = NavigationTileStore.create(
                context,
                NavigationTileStoreConfiguration(apiKey = "key", baseUrl = URL(BuildConfig.SERVER_URL + "navkit2navigation/1/")),
            ),
            locationProvider = locationProvider,
            routePlanner = planner,
            vehicleProvider = VehicleProviderFactory.create(vehicle = Vehicle.Car()),
            safetyLocationsConfiguration = SafetyLocationsConfiguration(apiKey = "key"),
        ),
    )
