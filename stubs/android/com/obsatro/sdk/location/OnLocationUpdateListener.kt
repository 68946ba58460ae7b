// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.OnLocationUpdateListener.
package com.obsatro.sdk.location

import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi
import com.obsatro.sdk.location.extended.ExtendedLocation
import com.obsatro.sdk.location.extended.geoLocation

/**
 * Receives the locations that a [LocationProvider] delivers.
 */
public fun interface OnLocationUpdateListener {
    public fun onLocationUpdate(location: GeoLocation)

    /**
     * Receives a location with extended data; a listener that does not override it receives its
     * [GeoLocation] part.
     */
    @OptIn(ExperimentalExtendedLocationApi::class)
    public fun onLocationUpdate(extendedLocation: ExtendedLocation) {
        onLocationUpdate(extendedLocation.geoLocation)
    }
}
