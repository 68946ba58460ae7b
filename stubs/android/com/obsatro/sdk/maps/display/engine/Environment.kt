// Stand-in for a missing part of the SDK: the map engine's view of its host (main thread, assets,
// screen density) that the SDK implements in MapEnvironment.
package com.obsatro.sdk.maps.display.engine

/** Work that the engine hands back to run on the main thread. */
abstract class Callback {
    abstract fun doCallback()
}

/** The dpi at or below which a resource suffix applies. */
class DpiBucket(val maxDpi: Long, val stringSuffix: String)

/** Resource suffixes by dpi, in ascending order. */
class DpiMapping {
    private val buckets = mutableListOf<DpiBucket>()

    fun add(bucket: DpiBucket) {
        buckets.add(bucket)
    }

    /** The suffix of the first bucket that holds [dpi], else the last one. */
    fun suffixFor(dpi: Long): String = (buckets.firstOrNull { dpi <= it.maxDpi } ?: buckets.lastOrNull())?.stringSuffix.orEmpty()
}

/** Where and how large the engine may keep tiles on disk. */
class PersistentTileCacheConfig(val path: String, val sizeLimitBytes: Long)

/** The host environment of a map. */
abstract class Environment {
    abstract fun doCallbackOnMainThread(callback: Callback)
    abstract fun getAssetBasePath(): String
    abstract fun getAssetExtractionPath(): String
    abstract fun getCpuCoreCount(): Long
    abstract fun getDpi(): Long
    abstract fun getDpiMapping(): DpiMapping
    abstract fun getMainThreadSlackTimeMilliseconds(): Long
    abstract fun getPersistentTileCacheConfig(): PersistentTileCacheConfig?
    abstract fun getTouchTolerance(): Long
}
