package com.obsatro.sdk.location.android

import android.location.Location
import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi
import com.obsatro.sdk.location.extended.ExtendedLocation

/**
 * The returned value's geoLocation becomes the provider's last known location, and only this
 * ExtendedLocation is sent to listeners.
 */
@ExperimentalExtendedLocationApi
interface LocationInterceptor {

    /**
     *
     * Called during location processing to intercept and modify the location data.
     *
     * @param location The original Android location.
     * @param extendedLocation The extended location data that can be intercepted and modified.
     * @return The modified location data.
     */
    fun intercept(location: Location, extendedLocation: ExtendedLocation): ExtendedLocation
}
