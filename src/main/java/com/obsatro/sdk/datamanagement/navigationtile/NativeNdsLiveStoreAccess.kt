/*
 * Wraps a native map tile store reached through JNI. The constructor builds a protobuf
 * configuration from the cache, network and expiry settings, hands its bytes to native code, and
 * keeps the object and map handles that come back. Each public operation takes the read-write
 * lock, checks through ensureOpen that the handle is nonzero, then forwards the handle and
 * primitive or serialized protobuf arguments to a matching external function. Polylines, corridors
 * and area lists are converted to protobuf messages by companion extensions before they cross into
 * native code. close destroys the native object, zeroes both handles so later calls throw, and
 * removes the cache folder when it was temporary.
 */
package com.obsatro.sdk.datamanagement.navigationtile

import android.content.Context
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Memory
import com.obsatro.sdk.common.nativelibraryloader.NativeLibraryLoader
import com.obsatro.sdk.common.securityframework.EncryptionKeyManager
import com.obsatro.sdk.common.securityframework.Utils
import com.obsatro.sdk.datamanagement.datastore.Areas
import com.obsatro.sdk.datamanagement.ndslivemap.protos.NdsliveMap
import com.obsatro.sdk.datamanagement.ndslivemap.protos.NdsliveMap.FetchAreas
import com.obsatro.sdk.datamanagement.ndslivemap.protos.NdsliveMap.NdsLiveMapConfiguration
import com.obsatro.sdk.location.GeoCorridor
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import kotlin.io.deleteRecursively
import kotlin.text.decodeToString
import kotlin.text.padStart
import kotlin.time.Duration

@Suppress("TooManyFunctions")
internal class NativeNdsLiveStoreAccess(
    context: Context,
    baseUri: String,
    authToken: String,
    languageTag: String,
    private val prefetchedAreaRadius: Distance,
    cacheMemorySize: Memory,
    tileExpirationTime: Duration,
    private val areaAlongRoute: AreaAlongRoute?,
    configuration: CacheStorageConfiguration?,
    telemetryListener: TelemetryListener,
    startOnly: Boolean,
) : AutoCloseable {
    /**
     * Guards both handles. Only the tile availability query takes the read lock; every other
     * operation and close take the write lock, so none of them overlaps with destruction of the
     * native object.
     */
    internal val lock = ReentrantReadWriteLock()

    // Set only for a temporary cache, which is deleted again on close.
    private val cacheDirectory: File?
    private var nativeHandle: Long
    /**
     * Map handle read from the native store right after creation. It is zeroed together with
     * nativeHandle on close.
     */
    internal var nativeMapHandle: Long

    init {
        // With an explicit configuration, the cache lives in its directory or the persistent
        // default and survives close. Without one, a temporary directory is used, its stale cache
        // folder is wiped before start, and the directory is remembered so close can delete the
        // folder.
        val cacheDirectoryPath = if (configuration != null) {
            cacheDirectory = null

            configuration.directoryPath ?: Utils.getPersistentCacheDirectoryPath(context)
        } else {
            val temporaryDirectory = Utils.getTemporaryCacheDirectoryPath(context)
            cacheDirectory = temporaryDirectory

            temporaryDirectory.also {
                val cacheDirectory = it.resolve(CACHE_FOLDER)
                cacheDirectory.deleteRecursively()
            }
        }
        // Without a configuration, the disk budget falls back to the declared minimum size.
        val maxDiskSize = configuration?.maxDiskSize ?: CacheStorageConfiguration.MINIMUM_REQUIRED_DISK_SIZE
        Utils.cleanObsoleteCacheLocations(context, cacheDirectoryPath.resolve(CACHE_FOLDER))
        val configurationBuilder = NdsLiveMapConfiguration.newBuilder().apply {
            setBaseUri(baseUri)
            setAuthToken(authToken)
            setLanguageTag(languageTag)

            setCacheMemoryMb(cacheMemorySize.inWholeMebibytes)
            tileExpirationTime.inWholeSeconds.also(::setTileExpirationSeconds)
            startOnly.also(::setExpireTilesAtStartOnly)

            setCacheStorageDirectoryPath(cacheDirectoryPath.toString())
            setCacheStorageKey(
                EncryptionKeyManager.getEncryptionKey(context, STORAGE_KEY_ALIAS).decodeToString(),
            )
            // The validation key is the MD5 of baseUri as 32 hex digits. BigInteger with signum 1
            // keeps the value non-negative, and padStart restores leading zeros that toString
            // drops: a digest starting with byte 0x0A yields 31 digits before padding.
            val digest = MessageDigest.getInstance("MD5").digest(baseUri.toByteArray())
            val hashedUri = BigInteger(1, digest).toString(16).padStart(32, '0')
            setCacheStorageValidationKey(hashedUri)
            maxDiskSize.inWholeMebibytes.also(::setCacheStorageSizeMb)
        }

        // The native side receives the serialized configuration, and the telemetry listener is
        // passed through as is.
        nativeHandle = createNativeNdsLiveMap(
            configurationBuilder.build().toByteArray(),
            telemetryListener,
        )
        nativeMapHandle = getNativeMapHandle(nativeHandle)
    }

    fun registerOnDemandDataFetcher(): Long {
        lock.writeLock().withLock {
            ensureOpen()
            return registerOnDemandDataFetcherNative(nativeHandle)
        }
    }

    fun unregisterOnDemandDataFetcher(fetcherId: Long) {
        lock.writeLock().withLock {
            ensureOpen()
            unregisterOnDemandDataFetcherNative(nativeHandle, fetcherId)
        }
    }

    fun lockMap(): Long {
        lock.writeLock().withLock {
            ensureOpen()
            return lockNative(nativeHandle)
        }
    }

    fun unlockMap(mapHandle: Long) {
        lock.writeLock().withLock {
            ensureOpen()
            unlockNative(nativeHandle, mapHandle)
        }
    }

    /**
     * Sends the position with priority 0 and the prefetch radius truncated to whole meters as an
     * Int, so a 2.5 km radius becomes 2500.
     */
    fun setPosition(position: GeoPoint) {
        lock.writeLock().withLock {
            ensureOpen()
            setNativeNdsLiveMapPosition(
                nativeHandle,
                position.latitude,
                position.longitude,
                0,
                prefetchedAreaRadius.inWholeMeters.toInt(),
            )
        }
    }

    /**
     * Runs under the read lock, so concurrent availability checks don't block each other, but they
     * still wait for any writer such as close.
     */
    fun areNavigationTilesAvailable(packedTileIds: IntArray): Boolean {
        lock.readLock().withLock {
            ensureOpen()
            return areNavigationTilesAvailableNative(nativeHandle, packedTileIds)
        }
    }

    /**
     * Corridors with fewer than two points are dropped during conversion, so native code may
     * receive fewer corridors than areas holds. Priority is fixed at 0.
     */
    fun fetchAreasOnDemand(mapHandle: Long, areas: Areas) {
        lock.writeLock().withLock {
            ensureOpen()
            fetchAreasOnDemandNative(
                nativeHandle,
                mapHandle,
                areas.toProtoFetchAreas().toByteArray(),
                0,
            )
        }
    }

    /**
     * Passes the given map handle to native code instead of nativeHandle. The signed Long result
     * is reinterpreted as ULong, so a native value of -1 reads as 18446744073709551615.
     */
    fun globalVersionNumber(mapHandle: Long): ULong {
        lock.writeLock().withLock {
            ensureOpen()
            return globalVersionNumberNative(mapHandle).toULong()
        }
    }

    fun globalResetCounterValue(): Int {
        lock.writeLock().withLock {
            ensureOpen()
            return globalResetCounterValueNative(nativeHandle)
        }
    }

    fun setPolyline(polyline: List<GeoPoint>) {
        // This check runs before the lock is taken, so a too-short polyline only logs a warning
        // and returns.
        if (polyline.size < 2) {
            Logger.w(logClass) { "NDSLive: less than 2 points in polyline is not enough for prefetching tiles along polyline" }
            return
        }
        lock.writeLock().withLock {
            ensureOpen()
            // Prefetching along a route needs areaAlongRoute with a corridor width; without one,
            // only a warning is logged.
            val corridorWidth = areaAlongRoute?.corridorWidth
            val corridorMaxLength = areaAlongRoute?.corridorMinLength
            if (corridorWidth != null) {
                // The radius around the polyline is half the corridor width in whole meters, using
                // integer division, so 301 m gives 150 m.
                val prefetchedRouteAreaRadius = corridorWidth.inWholeMeters / 2
                // The length limit comes from corridorMinLength. The polyline is cut at that
                // distance, and the full polyline is sent if the cut returns null.
                val routeCorridor = if (corridorMaxLength != null) {
                    polyline.getPolylineUntilDistance(corridorMaxLength) ?: polyline
                } else {
                    polyline
                }
                setNativeNdsLiveMapPolyline(
                    nativeHandle,
                    routeCorridor.toProtoPolyline().toByteArray(),
                    0,
                    prefetchedRouteAreaRadius,
                )
            } else {
                Logger.w(logClass) { "NDSLive: Prefetching area along route is not defined" }
            }
        }
    }

    fun expireArea(corridor: GeoCorridor) {
        lock.writeLock().withLock {
            ensureOpen()
            expireAreaNative(nativeHandle, corridor.toProtoCorridor().toByteArray())
        }
    }

    fun clearArea(corridor: GeoCorridor) {
        lock.writeLock().withLock {
            ensureOpen()
            clearAreaNative(nativeHandle, corridor.toProtoCorridor().toByteArray())
        }
    }

    /**
     * Destroying only when the handle is nonzero lets close run more than once without freeing the
     * native object twice. The temporary cache folder is deleted on every call.
     */
    override fun close() {
        lock.writeLock().withLock {
            if (nativeHandle != 0L) {
                destroyNativeNdsLiveMap(nativeHandle)
                nativeHandle = 0
                nativeMapHandle = 0
            }
            cacheDirectory?.let {
                val cacheDirectory = it.resolve(CACHE_FOLDER)
                cacheDirectory.deleteRecursively()
            }
        }
    }

    /**
     * Each public operation calls this inside its lock, so a call that was waiting behind close
     * sees the zeroed handle and throws IllegalStateException.
     */
    internal fun ensureOpen() {
        if (nativeHandle == 0L) {
            throw IllegalStateException("Instance has been closed.")
        }
    }

    /**
     * JNI entry points. Most take the native store address first, but globalVersionNumberNative
     * takes a map handle, and structured input arrives as serialized protobuf bytes.
     */
    private external fun createNativeNdsLiveMap(
        navigationTileStoreConfiguration: ByteArray,
        telemetryListener: TelemetryListener,
    ): Long

    private external fun destroyNativeNdsLiveMap(nativeObjectAddress: Long)

    private external fun getNativeMapHandle(nativeObjectAddress: Long): Long

    private external fun registerOnDemandDataFetcherNative(nativeObjectAddress: Long): Long

    private external fun unregisterOnDemandDataFetcherNative(nativeObjectAddress: Long, fetcherId: Long)

    private external fun lockNative(nativeObjectAddress: Long): Long

    private external fun areNavigationTilesAvailableNative(nativeObjectAddress: Long, packedTileIds: IntArray): Boolean

    private external fun unlockNative(nativeObjectAddress: Long, mapHandle: Long)

    private external fun expireAreaNative(nativeObjectAddress: Long, corridorProtoSerialized: ByteArray)

    private external fun clearAreaNative(nativeObjectAddress: Long, corridorProtoSerialized: ByteArray)

    private external fun setNativeNdsLiveMapPosition(
        nativeObjectAddress: Long,
        latitude: Double,
        longitude: Double,
        priority: Int,
        prefetchRadiusMeters: Int,
    )

    private external fun setNativeNdsLiveMapPolyline(
        nativeObjectAddress: Long,
        polylineProtoSerialized: ByteArray,
        priority: Int,
        prefetchAreaRadiusMeters: Long,
    )

    private external fun fetchAreasOnDemandNative(
        nativeObjectAddress: Long,
        handle: Long,
        updateAreaProtoSerialized: ByteArray,
        priority: Int,
    )

    private external fun globalVersionNumberNative(nativeMapHandle: Long): Long

    private external fun globalResetCounterValueNative(nativeObjectAddress: Long): Int

    companion object {
        private const val CACHE_FOLDER = "ndslive-cache"
        private const val STORAGE_KEY_ALIAS = "ndslive-cache-storage-key"

        private val logClass = NativeNdsLiveStoreAccess::class

        /**
         * Runs when the class is first initialized, before any instance can reach the external
         * functions.
         */
        init {
            NativeLibraryLoader.load("tomtom-navsdk")
        }

        /**
         * Copies each point, in order, as a protobuf Coordinate vertex; an empty list yields an
         * empty Polyline.
         */
        private fun List<GeoPoint>.toProtoPolyline(): NdsliveMap.Polyline {
            val polylineBuilder = NdsliveMap.Polyline.newBuilder()
            forEach { point ->
                polylineBuilder.addVertices(
                    NdsliveMap.Coordinate.newBuilder()
                        .setLatitude(point.latitude)
                        .setLongitude(point.longitude)
                        .build(),
                )
            }
            return polylineBuilder.build()
        }

        /**
         * The corridor width is truncated to whole meters and narrowed to Int.
         */
        private fun GeoCorridor.toProtoCorridor(): NdsliveMap.Corridor {
            return NdsliveMap.Corridor.newBuilder()
                .setPath(path.toProtoPolyline())
                .setWidthInMeters(width.inWholeMeters.toInt())
                .build()
        }

        /**
         * Invalid corridors are skipped instead of failing the whole request, and return@forEach
         * moves on to the next corridor.
         */
        private fun Areas.toProtoFetchAreas(): FetchAreas {
            return FetchAreas.newBuilder()
                .apply {
                    corridors.forEach { corridor ->
                        if (corridor.path.size < 2) {
                            Logger.w(logClass) { "NDSLive: less than 2 points in corridor is not enough for prefetching tiles along corridor" }
                            return@forEach
                        }
                        addCorridors(corridor.toProtoCorridor())
                    }
                }
                .build()
        }
    }
}
