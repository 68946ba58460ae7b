// Stand-in for missing parts of the SDK: the telemetry of data management: the data transferred,
// the cache requests, updates and corruptions that a metric event reports, and their kinds.
package com.obsatro.sdk.telemetry.datamanagement

import com.obsatro.quantity.Memory
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event
import kotlin.time.Duration

/**
 * The data [downloads] and [uploads], cache [requests], [dataUpdates] and [dataCorruption] seen up
 * to [timestamp], in milliseconds since the epoch.
 */
public data class MetricEvent(
    val downloads: List<DataTransferInfo> = emptyList(),
    val uploads: List<DataTransferInfo> = emptyList(),
    val requests: List<CacheRequestInfo> = emptyList(),
    val dataUpdates: List<DataUpdatedInfo> = emptyList(),
    val dataCorruption: List<DataCorruptionDetectedInfo> = emptyList(),
    val timestamp: Long,
) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized
}

/** Data of the [type] transferred on a [trigger]: its [size], with the HTTP answer when known. */
public sealed class DataTransferInfo {
    public abstract val type: MetricInfoType
    public abstract val trigger: MetricEventTriggerType
    public abstract val size: Memory
    public abstract val httpResponseCode: HttpResponseCode?

    /** [count] transfers together. */
    public data class WithCount(
        val count: ULong,
        override val type: MetricInfoType,
        override val trigger: MetricEventTriggerType,
        override val size: Memory,
        override val httpResponseCode: HttpResponseCode? = null,
    ) : DataTransferInfo()

    /** The transfer of the item (such as a tile) [id]. */
    public data class WithId(
        val id: ULong,
        override val type: MetricInfoType,
        override val trigger: MetricEventTriggerType,
        override val size: Memory,
        override val httpResponseCode: HttpResponseCode? = null,
    ) : DataTransferInfo()
}

/** Requests for data of the [type] answered from the cache as [status]. */
public sealed class CacheRequestInfo {
    public abstract val type: MetricInfoType
    public abstract val status: CacheRequestState

    /** [count] requests together. */
    public data class WithCount(val count: ULong, override val type: MetricInfoType, override val status: CacheRequestState) :
        CacheRequestInfo()

    /** The request for the item [id]. */
    public data class WithId(val id: ULong, override val type: MetricInfoType, override val status: CacheRequestState) :
        CacheRequestInfo()
}

/** [updateCount] updates of data of the [dataType], how long readers held them up and how long they took. */
public data class DataUpdatedInfo(
    val dataType: MetricInfoType,
    val updateCount: Int,
    val blockedByReaders: Duration,
    val timeToApply: Duration,
)

/** Corrupt data of the [dataType] (the item [id], if known) found, of what kind and from where. */
public data class DataCorruptionDetectedInfo(
    val id: ULong?,
    val dataType: MetricInfoType,
    val dataErrorType: DataErrorType,
    val dataSourceType: DataSourceType,
)

/** Whether and how a request was answered from the cache (0: unknown). */
@JvmInline
public value class CacheRequestState(public val value: UInt) {
    public companion object {
        public val notCached: CacheRequestState = CacheRequestState(1u)
        public val cachedNotExpired: CacheRequestState = CacheRequestState(2u)
        public val cachedExpired: CacheRequestState = CacheRequestState(3u)
    }
}

/** The kinds of data. */
@Suppress("EnumEntryName")
public enum class MetricInfoType {
    unknown, ndsLiveTile, mapDisplayTile, mapDisplayNonTile, mapDisplayTrafficIncidentTile, mapDisplayTrafficFlowTile,
    speedCamTile, hazardTile, navigationTile, mapDisplayMapVectorTile, mapDisplayHillshadeTile, mapDisplaySatelliteTile,
    mapDisplay3DTile, ndsClassicProductCatalog, ndsClassicUpdateCatalog, ndsClassicProductData, ndsClassicUpdateData,
}

/** What made data be fetched. */
@Suppress("EnumEntryName")
public enum class MetricEventTriggerType {
    unknown, aroundLocation, alongRoute, cacheConsistencyUpdate, aroundDestination, onDemand, manual, recovery,
    automaticRegionRemoval, recoveryQuarantine, mapStructureExpansion, checkForUpdate, automaticUpdateAllRegions,
}

/** The classes of HTTP answers. */
@Suppress("EnumEntryName")
public enum class HttpResponseCode { unknown, ok, noContent, redirection, clientError, serverError, other }

/** The kinds of network connection. */
@Suppress("EnumEntryName")
public enum class MetricEventConnectionType { unknown, unmetered, metered }

/** How data were found corrupted. */
@Suppress("EnumEntryName")
public enum class DataErrorType { dbOpenFailed, dbLoadFailed, decompressionFailed, deserializationFailed, missingData }

/** Where data came from. */
@Suppress("EnumEntryName")
public enum class DataSourceType { unknown, onlineService, cache }
