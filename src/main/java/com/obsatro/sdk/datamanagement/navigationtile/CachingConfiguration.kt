package com.obsatro.sdk.datamanagement.navigationtile

import com.obsatro.quantity.Memory
import com.obsatro.sdk.datamanagement.navigationtile.featuretoggle.NdsLiveFeature
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import java.util.Objects
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

/**
 * Configuration class for [NavigationTileStore] cache.
 *
 * @property cacheMemoryMaxSize The memory to use for cache.
 * @property cacheStorageConfiguration The configuration of the [NavigationTileStore] disk cache storage.
 * If set to null, the default [CacheStorageConfiguration] is used.
 * @property storageConfiguration The configuration of the [NavigationTileStore] disk cache storage.
 * @property tileRefreshPeriod  Allows to define period after which tile is considered outdated.
 */
class CachingConfiguration @Deprecated(
    message = "This will be removed from future releases after 2025-03-31.",
    replaceWith = ReplaceWith("CachingConfiguration(storageConfiguration, maxMemorySize)"),
) constructor(
    val cacheMemoryMaxSize: Memory = DEFAULT_CACHE_MEMORY_MAX_SIZE,
    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("storageConfiguration"),
    )
    val cacheStorageConfiguration: CacheStorageConfiguration? = DEFAULT_CACHE_STORAGE_CONFIGURATION,
) {
    /**
     * This is part of equals and hashCode, so assigning it after construction changes both.
     */
    var tileRefreshPeriod: Duration = DEFAULT_TILE_REFRESH_PERIOD

    /** The configuration of the [NavigationTileStore] disk cache storage. Falls back to the default
     * [CacheStorageConfiguration] when [cacheStorageConfiguration] is null.
     */
    val storageConfiguration: CacheStorageConfiguration =
        cacheStorageConfiguration ?: CacheStorageConfiguration()

    /**
     * Zero is allowed here. Disk limits are enforced separately by CacheStorageConfiguration.
     */
    init {
        require(cacheMemoryMaxSize.inWholeMebibytes() >= 0) { "cacheMemoryMaxSize must be non-negative" }
    }

    /**
     * Creates [CachingConfiguration] for [NavigationTileStore].
     *
     * @param storageConfiguration The configuration of the [NavigationTileStore] disk cache storage.
     * @param maxMemorySize The memory to use for cache.
     */
    constructor(
        storageConfiguration: CacheStorageConfiguration = DEFAULT_CACHE_STORAGE_CONFIGURATION,
        maxMemorySize: Memory = DEFAULT_CACHE_MEMORY_MAX_SIZE,
    ) : this(
        cacheMemoryMaxSize = maxMemorySize,
        cacheStorageConfiguration = storageConfiguration,
    )

    /**
     * Creates [CachingConfiguration] with the default storage configuration and memory size.
     */
    constructor() : this(DEFAULT_CACHE_STORAGE_CONFIGURATION, DEFAULT_CACHE_MEMORY_MAX_SIZE)

    /**
     * The delegated constructor sets the default period first, and the given period then replaces
     * it.
     */
    constructor(
        cacheMemoryMaxSize: Memory = DEFAULT_CACHE_MEMORY_MAX_SIZE,
        cacheStorageConfiguration: CacheStorageConfiguration? = DEFAULT_CACHE_STORAGE_CONFIGURATION,
        tileRefreshPeriod: Duration = DEFAULT_TILE_REFRESH_PERIOD,
    ) : this(cacheMemoryMaxSize, cacheStorageConfiguration) {
        this.tileRefreshPeriod = tileRefreshPeriod
    }

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
    )
    /**
     * The copy keeps this instance's tile refresh period.
     */
    fun copy(
        cacheMemoryMaxSize: Memory = this.cacheMemoryMaxSize,
        cacheStorageConfiguration: CacheStorageConfiguration? = this.cacheStorageConfiguration,
    ): CachingConfiguration =
        CachingConfiguration(cacheMemoryMaxSize, cacheStorageConfiguration, tileRefreshPeriod)

    // An omitted tile refresh period keeps the current value.
    fun copy(
        cacheMemoryMaxSize: Memory = this.cacheMemoryMaxSize,
        cacheStorageConfiguration: CacheStorageConfiguration? = this.cacheStorageConfiguration,
        tileRefreshPeriod: Duration = this.tileRefreshPeriod,
    ): CachingConfiguration =
        CachingConfiguration(cacheMemoryMaxSize, cacheStorageConfiguration, tileRefreshPeriod)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachingConfiguration) return false
        // This compares the resolved storageConfiguration. A null cacheStorageConfiguration and
        // one equal to the default therefore compare equal, while toString still prints null.
        return cacheMemoryMaxSize == other.cacheMemoryMaxSize &&
            storageConfiguration == other.storageConfiguration &&
            tileRefreshPeriod == other.tileRefreshPeriod
    }

    override fun hashCode(): Int = Objects.hash(cacheMemoryMaxSize, storageConfiguration, tileRefreshPeriod)

    override fun toString(): String =
        "${CachingConfiguration::class.simpleName}(cacheMemoryMaxSize=$cacheMemoryMaxSize, " +
            "cacheStorageConfiguration=$cacheStorageConfiguration, tileRefreshPeriod=$tileRefreshPeriod)"

    companion object {
        internal val DEFAULT_NTS_CACHE_MEMORY_MAX_SIZE: Memory = Memory.mebibytes(50)
        internal val DEFAULT_NDSLIVE_CACHE_MEMORY_MAX_SIZE: Memory = Memory.mebibytes(300)

        /**
         * The toggle is re-read on every access. A default argument gets 300 MiB with NDS.Live
         * enabled and 50 MiB otherwise, depending on the state when the constructor is called.
         */
        val DEFAULT_CACHE_MEMORY_MAX_SIZE: Memory
            get() = if (FeatureToggleController.isEnabled(NdsLiveFeature)) {
                DEFAULT_NDSLIVE_CACHE_MEMORY_MAX_SIZE
            } else {
                DEFAULT_NTS_CACHE_MEMORY_MAX_SIZE
            }

        /**
         * This is created and validated once, when the companion is initialised. Later toggle
         * changes do not re-run its size check.
         */
        val DEFAULT_CACHE_STORAGE_CONFIGURATION = CacheStorageConfiguration()

        /**
         * Default tile refresh period of 30 days.
         */
        val DEFAULT_TILE_REFRESH_PERIOD: Duration = 30.days
    }
}
