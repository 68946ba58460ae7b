// Stand-in for a missing part of the SDK: the native adapter giving uniform map access to the
// online tile store. It hands out handles bound to the store's map handle.
package com.obsatro.sdk.datamanagement.navigationtile.internal

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Creates and destroys uniform map access adapters over a direct map handle.
 */
public object OffboardUniformMapAccessAdapterFactory {
    private val adapters = ConcurrentHashMap<Long, Long>()
    private val lastHandle = AtomicLong()

    /**
     * Creates an adapter over the map behind [factoryAccessHandle] and returns its handle.
     */
    @JvmStatic
    public fun create(factoryAccessHandle: Long): Long =
        lastHandle.incrementAndGet().also { adapters[it] = factoryAccessHandle }

    /**
     * Destroys the adapter behind [handle].
     */
    @JvmStatic
    public fun destroy(handle: Long) {
        adapters.remove(handle)
    }
}
