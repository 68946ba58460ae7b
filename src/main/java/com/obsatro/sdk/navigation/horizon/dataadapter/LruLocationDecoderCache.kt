/*
 * Bounded in-memory implementation of the version-scoped decoder cache, backed by an Apache
 * Commons LRUMap.
 */
package com.obsatro.sdk.navigation.horizon.dataadapter

import com.obsatro.sdk.datamanagement.locationdecoder.DecodedLocation

import org.apache.commons.collections4.map.LRUMap

internal class LruLocationDecoderCache(cacheLimit: Int = 1000) : LocationDecoderCache() {

    /**
     * Holds at most cacheLimit entries; once full, putting a new key evicts the least recently
     * used entry.
     */
    private val cache = LRUMap<String, DecodedLocation>(cacheLimit)

    override fun get(location: String): DecodedLocation? = cache[location]

    override fun put(location: String, decodedLocation: DecodedLocation) {
        cache[location] = decodedLocation
    }

    override fun remove(location: String) {
        cache.remove(location)
    }

    override fun reset() {
        cache.clear()
    }
}
