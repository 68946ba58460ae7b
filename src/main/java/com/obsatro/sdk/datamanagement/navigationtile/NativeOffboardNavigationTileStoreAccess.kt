/*
 * Wraps a native navigation tile store and guards its address and map handles behind one
 * read-write lock. The constructor fills a protobuf configuration (service URI, token, language,
 * prefetch radii, cache sizes, encrypted storage path and key), serializes it, and passes the
 * bytes to the native side. It then reads the unified and direct map handles from the new store.
 * Later calls check that the instance is still open and forward the address, a map handle or
 * serialized protobuf data to the native functions. close destroys the store and zeroes every
 * handle, and all later calls fail.
 */
package com.obsatro.sdk.datamanagement.navigationtile

import android.content.Context
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Memory
import com.obsatro.sdk.common.nativelibraryloader.NativeLibraryLoader
import com.obsatro.sdk.common.securityframework.EncryptionKeyManager
import com.obsatro.sdk.common.securityframework.Utils
import com.obsatro.sdk.datamanagement.navigationtile.protos.NavigationTileStore
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Owns one native store from construction until close; the caller must call close to free it.
 */
internal class NativeOffboardNavigationTileStoreAccess(
    context: Context,
    baseUri: String,
    authToken: String,
    initialLanguageTag: String,
    prefetchedAreaRadius: Distance,
    private val prefetchedAreaAlongRoute: AreaAlongRoute?,
    cacheMemory: Memory,
    cacheStorage: Memory,
    isLaneTileRequestEnabled: Boolean,
) : AutoCloseable {

    /**
     * Getters and the availability check take the read lock, so they can run at once; close and
     * the other native calls take the write lock, so close cannot destroy the store while any of
     * these calls is running.
     */
    private val lock = ReentrantReadWriteLock()

    /**
     * Zero means the store is closed, and checkNotClosed relies on this.
     */
    private var nativeObjectAddress = 0L

    /**
     * Read once from the native store in init and reset to zero on close.
     */
    private var nativeUnifiedMapHandle = 0L

    private var nativeDirectMapHandle = 0L

    init {
        // The cache path is composed first so that obsolete cache locations can be cleaned against
        // it before the native store opens it.
        val absoluteCacheDbPath = Utils.composeCacheDbStoragePath(context, TILE_STORE_STORAGE_NAME)
        Utils.cleanObsoleteCacheLocations(context, File(absoluteCacheDbPath))

        val navTileStoreConfigBuilder = NavigationTileStore.NavigationTileStoreConfiguration.newBuilder()
        navTileStoreConfigBuilder
            .setBaseUri(baseUri)
            .setAuthToken(authToken)
            .setInitialLanguageTag(initialLanguageTag)
            .setPrefetchedAreaRadiusMeters(prefetchedAreaRadius.inWholeMeters.toInt())
            .setCacheMemoryMb(cacheMemory.inWholeMebibytes.toInt())
            .setCacheStorageMb(cacheStorage.inWholeMebibytes.toInt())
            .setStoragePath(absoluteCacheDbPath)
            .setStorageKey(EncryptionKeyManager.getEncryptionKey(context, TILE_STORE_KEY_ALIAS).decodeToString())
            .laneTileRequest = isLaneTileRequestEnabled

        // The radius along the polyline is half of the corridor width.
        prefetchedAreaAlongRoute?.let { area ->
            navTileStoreConfigBuilder.setPrefetchedAreaRadiusAlongPolylineMeters(
                area.corridorWidth.inWholeMeters.toInt() / 2,
            )
        }

        val navigationTileStoreConfiguration = navTileStoreConfigBuilder.build()
        // The native side receives the configuration only as serialized protobuf bytes.
        val config = navigationTileStoreConfiguration.toByteArray()
        // The store must be created first, because both handle lookups take its address.
        nativeObjectAddress = createNativeNavigationTileStore(config)
        nativeUnifiedMapHandle = getNativeUnifiedMapHandle(nativeObjectAddress)
        nativeDirectMapHandle = getNativeDirectMapHandle(nativeObjectAddress)
    }

    /**
     * Throws IllegalStateException once the instance is closed.
     */
    fun areTilesAvailable(tileIdentifierSetHandle: Long) = lock.read {
        checkNotClosed()
        areNavigationTilesAvailable(nativeObjectAddress, tileIdentifierSetHandle)
    }

    /**
     * Calling close again does nothing, because the address is already zero.
     */
    override fun close() {
        lock.write {
            if (nativeObjectAddress != 0L) {
                destroyNativeNavigationTileStore(nativeObjectAddress)
                nativeObjectAddress = 0L
                nativeUnifiedMapHandle = 0L
                nativeDirectMapHandle = 0L
            }
        }
    }

    fun getDirectMapHandle(): Long =
        lock.read {
            checkNotClosed()
            nativeDirectMapHandle
        }

    fun getUnifiedMapHandle(): Long =
        lock.read {
            checkNotClosed()
            nativeUnifiedMapHandle
        }

    /**
     * Only reads a value, yet it takes the write lock, so it never runs alongside the read-locked
     * getters.
     */
    fun globalResetCounterValue(): Int = lock.write {
        checkNotClosed()
        globalResetCounterValueNative(nativeObjectAddress)
    }

    fun globalVersionNumber(mapHandle: Long): ULong = lock.write {
        checkNotClosed()
        globalVersionNumberNative(mapHandle).toULong()
    }

    /**
     * Returns the value from the native lock call; unlock takes a map handle alongside the store
     * address.
     */
    fun lock(): Long = lock.write {
        checkNotClosed()
        lockNative(nativeObjectAddress)
    }

    fun setPolyline(polyline: List<GeoPoint>) {
        lock.write {
            checkNotClosed()
            if (prefetchedAreaAlongRoute == null) {
                Logger.w(TAG) { "NativeOffboardNavigation: Prefetched area along route is not defined" }
                // This returns from setPolyline itself, because lock.write is inline, and the
                // write lock is still released. When no area along the route was configured, the
                // polyline is dropped and only a warning is logged.
                return
            }
            setNativeNavigationTileStorePolyline(
                nativeObjectAddress,
                toProtoPolyline(polyline).toByteArray(),
            )
        }
    }

    /**
     * Points are copied in list order, and an empty list gives a polyline with no points.
     */
    private fun toProtoPolyline(polyline: List<GeoPoint>): NavigationTileStore.Polyline =
        NavigationTileStore.Polyline.newBuilder().apply {
            polyline.forEach { point ->
                addPoints(
                    NavigationTileStore.Coordinate.newBuilder().apply {
                        latitude = point.latitude
                        longitude = point.longitude
                    }.build(),
                )
            }
        }.build()

    fun setPosition(position: GeoPoint) = lock.write {
        checkNotClosed()
        setNativeNavigationTileStorePosition(
            nativeObjectAddress,
            position.latitude,
            position.longitude,
        )
    }

    fun unlock(mapHandle: Long) = lock.write {
        checkNotClosed()
        unlockNative(nativeObjectAddress, mapHandle)
    }

    /**
     * Precondition for every public call except close.
     */
    private fun checkNotClosed() {
        if (nativeObjectAddress == 0L) {
            throw IllegalStateException("Instance has been closed.")
        }
    }

    /**
     * Thin private wrappers forward their arguments to the native functions without changing them.
     */
    private fun areNavigationTilesAvailable(
        handle: Long,
        tileIdentifierSetHandle: Long,
    ): Boolean =
        NativeNavigationTileStore.areNavigationTilesAvailable(handle, tileIdentifierSetHandle)

    private fun createNativeNavigationTileStore(navigationTileStoreConfiguration: ByteArray): Long =
        NativeNavigationTileStore.createNativeNavigationTileStore(navigationTileStoreConfiguration)

    private fun destroyNativeNavigationTileStore(handle: Long) =
        NativeNavigationTileStore.destroyNativeNavigationTileStore(handle)

    private fun getNativeUnifiedMapHandle(handle: Long): Long =
        NativeNavigationTileStore.getNativeUnifiedMapHandle(handle)

    private fun getNativeDirectMapHandle(handle: Long): Long =
        NativeNavigationTileStore.getNativeDirectMapHandle(handle)

    private fun globalResetCounterValueNative(handle: Long): Int =
        NativeNavigationTileStore.globalResetCounterValueNative(handle)

    private fun globalVersionNumberNative(mapHandle: Long): Long =
        NativeNavigationTileStore.globalVersionNumberNative(mapHandle)

    private fun lockNative(handle: Long): Long =
        NativeNavigationTileStore.lockNative(handle)

    private fun setNativeNavigationTileStorePolyline(
        handle: Long,
        polylineProtoSerialized: ByteArray,
    ) =
        NativeNavigationTileStore.setNativeNavigationTileStorePolyline(handle, polylineProtoSerialized)

    private fun setNativeNavigationTileStorePosition(
        handle: Long,
        latitude: Double,
        longitude: Double,
    ) =
        NativeNavigationTileStore.setNativeNavigationTileStorePosition(handle, latitude, longitude)

    private fun unlockNative(handle: Long, mapHandle: Long) =
        NativeNavigationTileStore.unlockNative(handle, mapHandle)

    companion object {
        private val TAG = NativeOffboardNavigationTileStoreAccess::class

        const val TILE_STORE_KEY_ALIAS = "tilestore-storage-key"
        const val TILE_STORE_STORAGE_NAME = "tilestore"

        // The companion initializes with the class, so the native library is loaded before any
        // instance can call native code.
        init {
            NativeLibraryLoader.load("tomtom-navsdk")
        }
    }
}
