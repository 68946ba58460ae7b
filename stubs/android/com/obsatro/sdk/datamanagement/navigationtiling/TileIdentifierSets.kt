// Stand-in for a missing part of the SDK: the tile identifier sets of the native library, kept by
// handle.
package com.obsatro.sdk.datamanagement.navigationtiling

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps sets of packed tile ids under handles, as the native tile queries take them.
 */
internal object TileIdentifierSets {
    private val sets = ConcurrentHashMap<Long, IntArray>()
    private val lastHandle = AtomicLong()

    fun create(tiles: IntArray): Long = lastHandle.incrementAndGet().also { sets[it] = tiles }

    operator fun get(handle: Long): IntArray = sets[handle] ?: IntArray(0)

    fun destroy(handle: Long) {
        sets.remove(handle)
    }
}

/**
 * Releases the tile set behind [handle]; 0 is no set.
 */
internal fun destroyTileIdentifierSetHandle(handle: Long) {
    TileIdentifierSets.destroy(handle)
}
