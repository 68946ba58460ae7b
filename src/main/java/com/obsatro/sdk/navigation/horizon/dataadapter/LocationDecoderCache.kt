package com.obsatro.sdk.navigation.horizon.dataadapter

import com.obsatro.sdk.datamanagement.locationdecoder.DataVersion
import com.obsatro.sdk.datamanagement.locationdecoder.DecodedLocation

/**
 * Cache of decoded locations scoped to one data version: the versioned get and put clear all
 * entries whenever the version differs from the last one seen, then defer to the subclass storage.
 */
internal abstract class LocationDecoderCache {

    /**
     * Starts at version 0, so the first call with any other version resets the still empty cache.
     */
    private var lastDataVersion = DataVersion(0)

    private fun updateToVersion(dataVersion: DataVersion) {
        if (dataVersion != lastDataVersion) {
            reset()
            lastDataVersion = dataVersion
        }
    }

    fun get(dataVersion: DataVersion, location: String): DecodedLocation? {
        updateToVersion(dataVersion)

        return get(location)
    }

    fun put(dataVersion: DataVersion, location: String, decodedLocation: DecodedLocation) {
        updateToVersion(dataVersion)

        put(location, decodedLocation)
    }

    abstract fun get(location: String): DecodedLocation?
    abstract fun put(location: String, decodedLocation: DecodedLocation)
    abstract fun remove(location: String)
    abstract fun reset()
}
