/*
 * Wraps a native tile store built from a NavigationTileStoreConfiguration and forwards position,
 * polyline, availability, clearing and expiry calls to it. Most of these calls log failures and
 * return instead of throwing. The handle getters read the native map handle under the native
 * store's read lock and fall back to 0. lock() obtains a native map handle and wraps it in a
 * locked access, whose close gives the handle back. It also calls resetNotifier whenever the
 * native global reset counter differs from the value seen at the previous lock. Map display
 * availability is always reported as false.
 */
package com.obsatro.sdk.datamanagement.navigationtile

import android.content.Context
import com.obsatro.sdk.datamanagement.common.LevelOfDetail
import com.obsatro.sdk.datamanagement.datastore.LockedStoreAccess
import com.obsatro.sdk.datamanagement.datastore.featuretoggle.ExperimentalUnifiedDataStoreApi
import com.obsatro.sdk.datamanagement.navigationtile.featuretoggle.ExpireTilesAtStartOnlyFeature
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.location.GeoBias
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoCorridor
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import kotlin.reflect.KClass

public class NdsLiveStoreAccess internal constructor(
    context: Context,
    config: NavigationTileStoreConfiguration,
    telemetryListener: TelemetryListener,
    private val resetNotifier: () -> Unit,
) : NavigationTileStoreAccess() {

    /**
     * The read lock is held across ensureOpen and the handle read. Any exception thrown by either
     * is logged, and the getter returns 0L.
     */
    override val handleId: Long
        get() = runCatching {
            val readLock = nativeStoreAccess.lock.readLock()
            readLock.lock()
            try {
                nativeStoreAccess.ensureOpen()
                nativeStoreAccess.nativeMapHandle
            } finally {
                readLock.unlock()
            }
        }.onFailure { e ->
            Logger.w(TAG) { "Failed to get handle id - ${e.message}" }
        }.getOrDefault(0L)

    /**
     * Follows the same steps as handleId and returns the same nativeMapHandle; only the log
     * message differs.
     */
    @ExperimentalUnifiedDataStoreApi
    override val factoryHandleId: Long
        get() = runCatching {
            val readLock = nativeStoreAccess.lock.readLock()
            readLock.lock()
            try {
                nativeStoreAccess.ensureOpen()
                nativeStoreAccess.nativeMapHandle
            } finally {
                readLock.unlock()
            }
        }.onFailure { e ->
            Logger.w(TAG) { "Failed to get factory handle id - ${e.message}" }
        }.getOrDefault(0L)

    /**
     * Built once at construction. startOnly takes the feature toggle's state at that moment, so
     * later toggle changes do not reach this instance.
     */
    internal val nativeStoreAccess = NativeNdsLiveStoreAccess(
        context = context,
        baseUri = config.baseUrl.toString(),
        authToken = config.apiKey,
        languageTag = config.initialLanguage.toLanguageTag(),
        prefetchedAreaRadius = config.prefetchingConfiguration.prefetchedAreaRadius,
        cacheMemorySize = config.cachingConfiguration.cacheMemoryMaxSize,
        tileExpirationTime = config.cachingConfiguration.tileRefreshPeriod,
        areaAlongRoute = config.prefetchingConfiguration.prefetchedAreaAlongRoute,
        configuration = config.cachingConfiguration.cacheStorageConfiguration,
        telemetryListener = telemetryListener,
        startOnly = isExpireTilesAtStartOnlyEnabled(),
    )

    /**
     * Starts at 0, so the first lock() calls resetNotifier if the native counter is already
     * non-zero.
     */
    private var lastResetCounterValue: Int = 0

    private fun isExpireTilesAtStartOnlyEnabled(): Boolean =
        FeatureToggleController.isEnabled(ExpireTilesAtStartOnlyFeature)

    /**
     * Each fetcher shares this instance's native store rather than opening its own.
     */
    override fun createOnDemandDataFetcher(): NdsLiveStoreOnDemandDataFetcher =
        NdsLiveStoreOnDemandDataFetcher(
            nativeNdsLiveStoreAccess = nativeStoreAccess,
        )

    /**
     * Failures are logged and swallowed, so the caller never learns whether the polyline was
     * applied.
     */
    override fun setPolyline(polyline: List<GeoPoint>) {
        runCatching {
            nativeStoreAccess.setPolyline(polyline)
        }.onFailure { e ->
            Logger.w(TAG) { "Failed to set polyline - ${e.message}" }
        }
    }

    /**
     * Like setPolyline, a failure here is only logged.
     */
    override fun setPosition(position: GeoPoint) {
        runCatching {
            nativeStoreAccess.setPosition(position)
        }.onFailure { e ->
            Logger.w(TAG) { "Failed to set position - ${e.message}" }
        }
    }

    /**
     * The tile computation is passed as a lambda, so it runs inside areNavigationTilesAvailable's
     * try. An IllegalStateException while computing the tiles therefore also yields false.
     */
    override fun isNavigationDataAvailable(circle: GeoBias): Boolean =
        areNavigationTilesAvailable(createTilesHandle = { circleTiles(circle) })

    override fun isNavigationDataAvailable(polyline: List<GeoPoint>): Boolean =
        areNavigationTilesAvailable(createTilesHandle = { polylineTiles(polyline) })

    override fun isNavigationDataAvailable(boundingBox: GeoBoundingBox): Boolean {
        return areNavigationTilesAvailable(createTilesHandle = { boundingBoxTiles(boundingBox) })
    }

    /**
     * Returns false for every area and level of detail.
     */
    override fun isMapDisplayDataAvailable(circle: GeoBias, levelOfDetail: LevelOfDetail): Boolean {
        return false
    }

    override fun isMapDisplayDataAvailable(polyline: List<GeoPoint>, levelOfDetail: LevelOfDetail): Boolean {
        return false
    }

    override fun isMapDisplayDataAvailable(
        boundingBox: GeoBoundingBox,
        levelOfDetail: LevelOfDetail,
    ): Boolean {
        return false
    }

    override fun clearArea(corridor: GeoCorridor) {
        runCatching {
            nativeStoreAccess.clearArea(corridor = corridor)
        }.onFailure { e ->
            Logger.w(TAG) { "Failed to clear corridor - ${e.message}" }
        }
    }

    /**
     * Forwards to the native expireArea; a failure is only logged.
     */
    override fun markAreaExpired(corridor: GeoCorridor) {
        runCatching {
            nativeStoreAccess.expireArea(corridor = corridor)
        }.onFailure { e ->
            Logger.w(TAG) { "Failed to mark corridor as expired - ${e.message}" }
        }
    }

    /**
     * Not wrapped in runCatching, so exceptions from the native close reach the caller.
     */
    override fun close() {
        nativeStoreAccess.close()
    }

    @ExperimentalUnifiedDataStoreApi
    @Synchronized
    override fun lock(): LockedStoreAccess {
        val nativeMapHandle = nativeStoreAccess.lockMap()
        try {
            val lockedStoreAccess = NdsLiveLockedStoreAccess(nativeMapHandle, nativeStoreAccess)
            // A changed counter means the native store was reset since the previous lock.
            val resetCounterValue = lockedStoreAccess.globalResetCounterValue();
            if (resetCounterValue != lastResetCounterValue) {
                resetNotifier()
                lastResetCounterValue = resetCounterValue
            }
            return lockedStoreAccess
        } catch (e: Exception) {
            nativeStoreAccess.unlockMap(nativeMapHandle)
            throw e
        }
    }

    /**
     * Only IllegalStateException is turned into false; any other exception propagates to the
     * caller.
     */
    private fun areNavigationTilesAvailable(createTilesHandle: () -> IntArray): Boolean =
        try {
            nativeStoreAccess.areNavigationTilesAvailable(createTilesHandle())
        } catch (illegalStateException: IllegalStateException) {
            Logger.w(TAG) { "Failed to check navigation tiles availability - ${illegalStateException.message}" }
            false
        }

    /**
     * Owns one native map handle from lockMap until close passes it to unlockMap. The reset
     * counter is read store-wide, while the version number is read for this handle.
     */
    @ExperimentalUnifiedDataStoreApi
    internal class NdsLiveLockedStoreAccess(
        val mapHandle: Long,
        val nativeStoreAccess: NativeNdsLiveStoreAccess,
    ) : LockedStoreAccess() {
        override val unifiedMapAccessHandle: Long = mapHandle

        override fun close() {
            nativeStoreAccess.unlockMap(mapHandle)
        }

        override fun globalResetCounterValue(): Int {
            return nativeStoreAccess.globalResetCounterValue()
        }

        override fun globalVersionNumber(): ULong {
            return nativeStoreAccess.globalVersionNumber(mapHandle)
        }
    }

    companion object {
        private val TAG: KClass<NdsLiveStoreAccess> = NdsLiveStoreAccess::class
        internal val DEFAULT_LEVEL_OF_DETAIL: LevelOfDetail = LevelOfDetail(13)
    }
}
