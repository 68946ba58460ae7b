// Stand-in for the native navigation tile store of the SDK's native library. It keeps the
// configuration, the position and the route polyline it is given, hands out map handles and
// locks, and holds no tiles: no tile service is called.
package com.obsatro.sdk.datamanagement.navigationtile

import com.obsatro.sdk.datamanagement.navigationtile.protos.NavigationTileStore
import com.obsatro.sdk.datamanagement.navigationtiling.TileIdentifierSets
import com.obsatro.sdk.location.GeoPoint
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * The native calls of [NativeOffboardNavigationTileStoreAccess], by the same names.
 */
internal object NativeNavigationTileStore {
    private class Store(val configuration: NavigationTileStore.NavigationTileStoreConfiguration) {
        var position: GeoPoint? = null
        var polyline: List<GeoPoint> = emptyList()
        val cachedTiles = mutableSetOf<Int>()
        val lockedMaps = mutableSetOf<Long>()
    }

    private val stores = ConcurrentHashMap<Long, Store>()
    private val lastHandle = AtomicLong()

    private fun store(handle: Long): Store = checkNotNull(stores[handle]) { "No native tile store $handle." }

    fun createNativeNavigationTileStore(navigationTileStoreConfiguration: ByteArray): Long =
        lastHandle.incrementAndGet().also {
            stores[it] = Store(NavigationTileStore.NavigationTileStoreConfiguration.parseFrom(navigationTileStoreConfiguration))
        }

    fun destroyNativeNavigationTileStore(handle: Long) {
        stores.remove(handle)
    }

    fun getNativeUnifiedMapHandle(handle: Long): Long = store(handle).let { handle }

    fun getNativeDirectMapHandle(handle: Long): Long = store(handle).let { handle }

    fun areNavigationTilesAvailable(handle: Long, tileIdentifierSetHandle: Long): Boolean =
        TileIdentifierSets[tileIdentifierSetHandle].let { tiles ->
            tiles.isNotEmpty() && store(handle).cachedTiles.containsAll(tiles.toList())
        }

    /** The store is never reset, since it holds no data. */
    fun globalResetCounterValueNative(handle: Long): Int = store(handle).let { 0 }

    fun globalVersionNumberNative(mapHandle: Long): Long = if (mapHandle != 0L) 1L else 0L

    fun lockNative(handle: Long): Long =
        lastHandle.incrementAndGet().also { mapHandle ->
            val store = store(handle)
            synchronized(store) { store.lockedMaps.add(mapHandle) }
        }

    fun unlockNative(handle: Long, mapHandle: Long) {
        val store = store(handle)
        synchronized(store) { store.lockedMaps.remove(mapHandle) }
    }

    fun setNativeNavigationTileStorePolyline(handle: Long, polylineProtoSerialized: ByteArray) {
        store(handle).polyline = NavigationTileStore.Polyline.parseFrom(polylineProtoSerialized).pointsList
            .map { GeoPoint(it.latitude, it.longitude) }
    }

    fun setNativeNavigationTileStorePosition(handle: Long, latitude: Double, longitude: Double) {
        store(handle).position = GeoPoint(latitude, longitude)
    }
}
