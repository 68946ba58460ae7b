/*
 * Holds the current map position as a state flow that starts at Constants.LONDON_LOCATION and is
 * replaced by the device location once one is reported. `init` must be called with a
 * LocationProvider before any update can happen. It enables the provider, waits for one callback,
 * copies lastKnownLocation into the flow and then disables the provider.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet.search

import androidx.lifecycle.ViewModel
import com.dralevel.tomtommultibrand.extensions.toGeoPoint
import com.dralevel.tomtommultibrand.utils.Constants
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.LocationProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class SearchScreenViewModel @Inject constructor(

) : ViewModel(){

    /**
     * Seeded with a fixed location so collectors of position get a value before any fix arrives.
     */
    private val _position = MutableStateFlow(Constants.LONDON_LOCATION)
    val position: StateFlow<GeoPoint> = _position.asStateFlow()

    fun init(
        locationProvider: LocationProvider
    ) {
        locationProvider.enable()

        // The provider is disabled inside the first callback even when lastKnownLocation is null.
        // In that case position keeps its previous value.
        locationProvider.addOnLocationUpdateListener {
            locationProvider.lastKnownLocation?.let { location ->
                _position.update { location.toGeoPoint() }
            }
            locationProvider.disable()
        }
    }

    companion object {
        private val DEFAULT_GEO_POINT_LONDON = GeoPoint(51.509865, -0.118092)
    }

}
