// Stand-in for a missing part of the SDK: the single metrics a data store metric event holds.
package com.obsatro.sdk.telemetry.datamanagement

import com.obsatro.quantity.Memory
import kotlin.time.Duration

/** Data fetched from a service. */
public sealed class DataTransferInfo {
    /**
     * One item, by [id], of [bytesDownloaded].
     */
    public data class WithId(
        val id: ULong,
        val infoType: MetricInfoType,
        val trigger: MetricEventTriggerType,
        val bytesDownloaded: Memory,
        val httpResponseCode: HttpResponseCode? = null,
    ) : DataTransferInfo()
}

/** A request for an item of the cache. */
public sealed class CacheRequestInfo {
    /**
     * The request for item [id], and what the cache held of it.
     */
    public data class WithId(
        val id: ULong,
        val infoType: MetricInfoType,
        val requestState: CacheRequestState,
    ) : CacheRequestInfo()
}

/**
 * New data applied to the store: [numUpdatedTiles] tiles, with reading blocked for [timeBlocked].
 */
public data class DataUpdatedInfo(
    val infoType: MetricInfoType,
    val numUpdatedTiles: Int,
    val timeBlocked: Duration,
    val timeToApply: Duration,
)

/**
 * Corrupted data found in item [id], coming from [origin].
 */
public data class DataCorruptionDetectedInfo(
    val id: ULong?,
    val infoType: MetricInfoType,
    val error: DataErrorType,
    val origin: DataSourceType,
)

/** What the cache held of a requested item. */
@JvmInline
public value class CacheRequestState(public val value: UInt)
