/*
 * Answers navigation tile availability queries, hands out map handles and locks, and passes
 * position and route hints for prefetching, all by delegating to a native store access built from
 * a NavigationTileStoreConfiguration. Before the native object is created, the configured base URL
 * is compared with the one saved in preferences, and the on-disk tile cache is wiped when they
 * differ. Each availability query builds a temporary tile identifier set, asks the native side,
 * and releases the set. lock() returns a LockedStoreAccess whose close() releases the native lock,
 * and it fires resetNotifier when the native reset counter changes between locks.
 */
package com.obsatro.sdk.datamanagement.navigationtile

import android.content.Context
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Memory
import com.obsatro.sdk.common.preferences.PreferencesStorage
import com.obsatro.sdk.common.securityframework.Utils
import com.obsatro.sdk.datamanagement.common.LevelOfDetail
import com.obsatro.sdk.datamanagement.datastore.LockedStoreAccess
import com.obsatro.sdk.datamanagement.datastore.OnDemandDataFetcher
import com.obsatro.sdk.datamanagement.datastore.featuretoggle.ExperimentalUnifiedDataStoreApi
import com.obsatro.sdk.datamanagement.navigationtile.internal.OffboardUniformMapAccessAdapterFactory
import com.obsatro.sdk.datamanagement.navigationtiling.destroyTileIdentifierSetHandle
import com.obsatro.sdk.location.GeoBias
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoCorridor
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import java.io.File

/**
 * An implementation of [NavigationTileStoreAccess] targeted at the TomTom ONLINE NavigationTile data source.
 *
 * @param context The context needed to access the cache system.
 * @param config The configuration parameters required to build this store access.
 * @param resetNotifier the function to call when cached data has been cleared and must be reloaded.
 */
public class OffboardNavigationTileStoreAccess(
    context: Context,
    config: NavigationTileStoreConfiguration,
    private val resetNotifier: () -> Unit,
) : NavigationTileStoreAccess(),
    AutoCloseable {

    /**
     * cleanCacheIfRequired runs before the native access is constructed, so a cache left from
     * another base URL is removed first. A missing disk storage configuration is passed on as
     * Memory.ZERO.
     */
    private val nativeStoreAccess = run {
        cleanCacheIfRequired(context, config.baseUrl.toString())
        NativeOffboardNavigationTileStoreAccess(
            context,
            config.baseUrl.toString(),
            config.apiKey,
            config.initialLanguage.toLanguageTag(),
            config.prefetchingConfiguration.prefetchedAreaRadius,
            config.prefetchingConfiguration.prefetchedAreaAlongRoute,
            config.cachingConfiguration.cacheMemoryMaxSize,
            config.cachingConfiguration.cacheStorageConfiguration?.maxDiskSize ?: Memory.ZERO,
            config.prefetchingConfiguration.shouldRequestLaneTiles,
        )
    }

    /**
     * Reset counter value seen by the previous lock(); it is read and written only inside the
     * synchronized lock().
     */
    private var lastResetCounterValue = 0

    @ExperimentalUnifiedDataStoreApi
    internal class OffboardNavigationLockedStoreAccess(
        public val mapHandle: Long,
        public val nativeStoreAccess: NativeOffboardNavigationTileStoreAccess,
    ) : LockedStoreAccess() {

        override val unifiedMapAccessHandle: Long = mapHandle

        /**
         * One adapter is created per locked access from the direct map handle, and close()
         * destroys it.
         */
        override val uniformMapAccessHandle: Long =
            OffboardUniformMapAccessAdapterFactory.create(nativeStoreAccess.getDirectMapHandle())

        override fun globalVersionNumber(): ULong = nativeStoreAccess.globalVersionNumber(mapHandle)

        override fun globalResetCounterValue(): Int = nativeStoreAccess.globalResetCounterValue()

        /**
         * Destroys the adapter before unlocking the map handle it was built from; close() is the
         * only method here that calls unlock for this locked access.
         */
        override fun close() {
            OffboardUniformMapAccessAdapterFactory.destroy(uniformMapAccessHandle)
            nativeStoreAccess.unlock(mapHandle)
        }
    }

    /**
     * If creating the set or querying it throws IllegalStateException, a warning is logged and
     * false is returned; other exceptions propagate. The finally block runs on every path and
     * passes whatever tilesHandle holds at that point to destroyTileIdentifierSetHandle.
     */
    private fun areTilesAvailable(createTilesHandle: () -> Long): Boolean {
        var tilesHandle = 0L
        return try {
            tilesHandle = createTilesHandle()
            nativeStoreAccess.areTilesAvailable(tilesHandle)
        } catch (e: IllegalStateException) {
            Logger.w(TAG) { tilesAvailableLogMessage(e) }
            false
        } finally {
            destroyTileIdentifierSetHandle(tilesHandle)
        }
    }

    /**
     * Cleans the cache directory.
     * @param context The context needed to access the cache system.
     */
    private fun cleanCacheDir(context: Context) {
        // The parent directory of the composed tile store database path is deleted recursively, so
        // everything next to the database is removed as well.
        val cacheDirPaths = Utils.composeCacheDbStoragePath(context, "tilestore")
        val cacheDir = File(cacheDirPaths).parentFile

        if (cacheDir.exists()) {
            cacheDir.deleteRecursively()
        }
    }

    /**
     * If the saved URL differs from the one now configured, the cache is deleted and the new URL
     * is saved. A later construction with the same URL therefore keeps the cache.
     */
    private fun cleanCacheIfRequired(context: Context, currentUri: String) {
        val preferencesStorage = PreferencesStorage(context, TT_PREFERENCE)
        val lastUri = preferencesStorage.getString(BASE_URI_KEY, "")
        if (currentUri != lastUri) {
            cleanCacheDir(context)
            preferencesStorage.putString(BASE_URI_KEY, currentUri)
        }
    }

    override fun close() {
        nativeStoreAccess.close()
    }

    /**
     * Each call returns a new fetcher instance.
     */
    override fun createOnDemandDataFetcher(): OnDemandDataFetcher {
        return OffboardOnDemandDataFetcher()
    }

    /**
     * Any Throwable from the native side is logged, and 0L is returned instead of propagating the
     * error.
     */
    @ExperimentalUnifiedDataStoreApi
    override val factoryHandleId: Long
        get() = try {
            nativeStoreAccess.getUnifiedMapHandle()
        } catch (t: Throwable) {
            Logger.w(TAG) { factoryHandleIdLogMessage(t) }
            0L
        }

    /**
     * Same fallback as factoryHandleId: a failure is logged and reported as handle 0L.
     */
    override val handleId: Long
        get() = try {
            nativeStoreAccess.getDirectMapHandle()
        } catch (t: Throwable) {
            Logger.w(TAG) { handleIdLogMessage(t) }
            0L
        }

    /**
     * This and the two overloads below return false for every shape and level of detail.
     */
    override fun isMapDisplayDataAvailable(circle: GeoBias, levelOfDetail: LevelOfDetail): Boolean =
        false

    override fun isMapDisplayDataAvailable(boundingBox: GeoBoundingBox, levelOfDetail: LevelOfDetail): Boolean =
        false

    override fun isMapDisplayDataAvailable(polyline: List<GeoPoint>, levelOfDetail: LevelOfDetail): Boolean =
        false

    override fun isNavigationDataAvailable(boundingBox: GeoBoundingBox): Boolean =
        areTilesAvailable { boundingBoxTilesHandle(boundingBox) }

    override fun isNavigationDataAvailable(circle: GeoBias): Boolean =
        areTilesAvailable { circleTilesHandle(circle) }

    override fun isNavigationDataAvailable(polyline: List<GeoPoint>): Boolean =
        areTilesAvailable { polylineTilesHandle(polyline) }

    /**
     * Locks the native map and then compares reset counters. For example, with
     * lastResetCounterValue 0 and a native value of 1, the notifier runs and 1 is stored; a later
     * lock that still reads 1 does nothing. The notifier runs before the value is stored, so if it
     * throws, the next lock notifies again.
     */
    @ExperimentalUnifiedDataStoreApi
    @Synchronized
    override fun lock(): LockedStoreAccess {
        val mapHandle = nativeStoreAccess.lock()
        return try {
            val accessLock = OffboardNavigationLockedStoreAccess(
                mapHandle = mapHandle,
                nativeStoreAccess = nativeStoreAccess,
            )
            val currentResetCounterValue = accessLock.globalResetCounterValue()
            if (currentResetCounterValue != lastResetCounterValue) {
                this.resetNotifier.invoke()
                lastResetCounterValue = currentResetCounterValue
            }
            accessLock
        } catch (e: Exception) {
            // On any exception after locking, the map handle is unlocked before rethrowing, so a
            // failed lock() leaves no native lock held.
            nativeStoreAccess.unlock(mapHandle)
            throw e
        }
    }

    override fun markAreaExpired(corridor: GeoCorridor) {
        // No-op
    }

    override fun clearArea(corridor: GeoCorridor) {
        // No-op
    }

    /**
     * The polyline is cut with getPolylineUntilDistance at PREFETCH_MAXIMUM_DISTANCE, 35 km,
     * before it reaches native code. Failures are only logged.
     */
    override fun setPolyline(polyline: List<GeoPoint>) {
        try {
            nativeStoreAccess.setPolyline(polyline.getPolylineUntilDistance(PREFETCH_MAXIMUM_DISTANCE))
        } catch (t: Throwable) {
            Logger.w(TAG) { setPolylineLogMessage(t) }
        }
    }

    /**
     * Errors from the native call are logged and swallowed, so callers never see them.
     */
    override fun setPosition(position: GeoPoint) {
        try {
            nativeStoreAccess.setPosition(position)
        } catch (t: Throwable) {
            Logger.w(TAG) { setPositionLogMessage(t) }
        }
    }

    private companion object {
        val TAG = OffboardNavigationTileStoreAccess::class
        val PREFETCH_MAXIMUM_DISTANCE = Distance.kilometers(35)
        const val TT_PREFERENCE = "storage-key-pref"
        const val BASE_URI_KEY = "base_uri_key"
    }
}
