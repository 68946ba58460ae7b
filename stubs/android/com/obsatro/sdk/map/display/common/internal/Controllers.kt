// Stand-in for a missing part of the SDK: the location, style and vehicle parts of TomTomMap.
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.location.OnLocationUpdateListener
import com.obsatro.sdk.map.display.location.LocationController
import com.obsatro.sdk.map.display.location.LocationMarker
import com.obsatro.sdk.map.display.location.LocationMarkerOptions
import com.obsatro.sdk.map.display.style.StyleController
import com.obsatro.sdk.map.display.style.domain.CompoundStyle
import com.obsatro.sdk.map.display.style.domain.LayerId
import com.obsatro.sdk.map.display.vehicle.domain.VehicleRepository

/** Moves the location marker with the locations of the map's location provider. */
internal class LocationControllerImpl(
    private val locationMarkerUpdater: LocationMarkerUpdater,
    private val mapService: ForwardingMapService,
    private val locationMessenger: EventMessenger,
) : LocationController, AutoCloseable {
    override var locationProvider: LocationProvider? = null
        private set

    override var currentLocation: GeoLocation? = null
        private set

    private val listener = OnLocationUpdateListener { location ->
        currentLocation = location
        locationMarkerUpdater.updateLocation(location, animate = true, locationPredictions = emptyList())
    }

    override fun setLocationProvider(provider: LocationProvider?) {
        ThreadChecker.checkThread()
        locationProvider?.removeOnLocationUpdateListener(listener)
        locationProvider = provider
        provider?.lastKnownLocation?.let(listener::onLocationUpdate)
        provider?.addOnLocationUpdateListener(listener)
    }

    override fun enableLocationMarker(options: LocationMarkerOptions) {
        ThreadChecker.checkThread()
        locationMarkerUpdater.locationMarker = LocationMarker(options)
        currentLocation?.let { locationMarkerUpdater.updateLocation(it, animate = false, locationPredictions = emptyList()) }
    }

    override fun close() {
        locationProvider?.removeOnLocationUpdateListener(listener)
        locationProvider = null
    }
}

/** The style part of TomTomMap; no caller uses a member of it. */
internal class StyleControllerImpl(private val styleService: StyleService) : StyleController, AutoCloseable {
    override fun close() {}
}

/** The vehicle part of the map's API; no caller uses a member of it. */
interface VehicleController

internal class VehicleControllerImpl(
    private val styleService: StyleService,
    private val styleLayerResolver: StyleLayerResolver,
) : VehicleController, AutoCloseable {
    override fun close() {}
}

/** Finds the style layers of road restrictions, which show only while a vehicle is set. */
internal class StyleLayerResolver(
    private val styleService: StyleService,
    private val vehicleRepository: VehicleRepository,
) {
    fun resolve(style: CompoundStyle): List<LayerId> =
        if (vehicleRepository.vehicle != null) emptyList() else style.findLayers { it.name.contains(RESTRICTION_LAYER) }.map { it.id }

    private companion object {
        const val RESTRICTION_LAYER = "restriction"
    }
}

/** Hides no layers. */
internal object NoOpStyleAction : (CompoundStyle) -> List<LayerId> {
    override fun invoke(style: CompoundStyle): List<LayerId> = emptyList()
}
