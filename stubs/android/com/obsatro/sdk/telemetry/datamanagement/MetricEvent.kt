// Stand-in for missing parts of the SDK: the telemetry of data management: the data transferred,
// the cache requests, updates and corruptions that a metric event reports, and their kinds.
package com.obsatro.sdk.telemetry.datamanagement

import com.obsatro.quantity.Memory
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event
import kotlin.time.Duration

/**
 * The data [downloads] and [uploads], cache [requests], [dataUpdates] and [dataCorruption] seen up
 * to [timestamp].
 */
class MetricEvent(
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
sealed class DataTransferInfo {
    abstract val type: MetricInfoType
    abstract val trigger: MetricEventTriggerType
    abstract val size: Memory
    abstract val httpResponseCode: HttpResponseCode?

    /** [count] transfers together. */
    data class WithCount(
        val count: ULong,
        override val type: MetricInfoType,
        override val trigger: MetricEventTriggerType,
        override val size: Memory,
        override val httpResponseCode: HttpResponseCode? = null,
    ) : DataTransferInfo()

    /** The transfer of the item (such as a tile) [id]. */
    data class WithId(
        val id: ULong,
        override val type: MetricInfoType,
        override val trigger: MetricEventTriggerType,
        override val size: Memory,
        override val httpResponseCode: HttpResponseCode? = null,
    ) : DataTransferInfo()
}

/** Requests for data of the [type] answered from the cache as [status]. */
sealed class CacheRequestInfo {
    abstract val type: MetricInfoType
    abstract val status: CacheRequestState

    data class WithCount(val count: ULong, override val type: MetricInfoType, override val status: CacheRequestState) :
        CacheRequestInfo()

    data class WithId(val id: ULong, override val type: MetricInfoType, override val status: CacheRequestState) :
        CacheRequestInfo()
}

/** [updateCount] updates of data of the [dataType], how long readers held them up and how long they took. */
data class DataUpdatedInfo(
    val dataType: MetricInfoType,
    val updateCount: Int,
    val blockedByReaders: Duration,
    val timeToApply: Duration,
)

/** Corrupt data of the [dataType] (the item [id], if known) found, of what kind and from where. */
data class DataCorruptionDetectedInfo(
    val id: ULong?,
    val dataType: MetricInfoType,
    val dataErrorType: DataErrorType,
    val dataSourceType: DataSourceType,
)

/** The kinds of data. */
@JvmInline
value class MetricInfoType private constructor(private val value: Int) {
    companion object {
        val unknown = MetricInfoType(0)
        val ndsLiveTile = MetricInfoType(1)
        val mapDisplayTile = MetricInfoType(2)
        val mapDisplayNonTile = MetricInfoType(3)
        val mapDisplayTrafficIncidentTile = MetricInfoType(4)
        val mapDisplayTrafficFlowTile = MetricInfoType(5)
        val speedCamTile = MetricInfoType(6)
        val hazardTile = MetricInfoType(7)
        val navigationTile = MetricInfoType(8)
        val mapDisplayMapVectorTile = MetricInfoType(9)
        val mapDisplayHillshadeTile = MetricInfoType(10)
        val mapDisplaySatelliteTile = MetricInfoType(11)
        val mapDisplay3DTile = MetricInfoType(12)
        val ndsClassicProductCatalog = MetricInfoType(13)
        val ndsClassicUpdateCatalog = MetricInfoType(14)
        val ndsClassicProductData = MetricInfoType(15)
        val ndsClassicUpdateData = MetricInfoType(16)
    }
}

/** What made data be fetched. */
@JvmInline
value class MetricEventTriggerType private constructor(private val value: Int) {
    companion object {
        val unknown = MetricEventTriggerType(0)
        val aroundLocation = MetricEventTriggerType(1)
        val alongRoute = MetricEventTriggerType(2)
        val cacheConsistencyUpdate = MetricEventTriggerType(3)
        val aroundDestination = MetricEventTriggerType(4)
        val onDemand = MetricEventTriggerType(5)
        val manual = MetricEventTriggerType(6)
        val recovery = MetricEventTriggerType(7)
        val automaticRegionRemoval = MetricEventTriggerType(8)
        val recoveryQuarantine = MetricEventTriggerType(9)
        val mapStructureExpansion = MetricEventTriggerType(10)
        val checkForUpdate = MetricEventTriggerType(11)
        val automaticUpdateAllRegions = MetricEventTriggerType(12)
    }
}

/** The classes of HTTP answers. */
@JvmInline
value class HttpResponseCode private constructor(private val value: Int) {
    companion object {
        val unknown = HttpResponseCode(0)
        val ok = HttpResponseCode(1)
        val noContent = HttpResponseCode(2)
        val redirection = HttpResponseCode(3)
        val clientError = HttpResponseCode(4)
        val serverError = HttpResponseCode(5)
        val other = HttpResponseCode(6)
    }
}

/** The kinds of network connection. */
@JvmInline
value class MetricEventConnectionType private constructor(private val value: Int) {
    companion object {
        val unknown = MetricEventConnectionType(0)
        val unmetered = MetricEventConnectionType(1)
        val metered = MetricEventConnectionType(2)
    }
}

/** Whether and how a request was answered from the cache. */
@JvmInline
value class CacheRequestState private constructor(private val value: Int) {
    companion object {
        val notCached = CacheRequestState(0)
        val cachedNotExpired = CacheRequestState(1)
        val cachedExpired = CacheRequestState(2)
    }
}

/** What was wrong with corrupt data. */
@JvmInline
value class DataErrorType private constructor(private val value: Int) {
    companion object {
        val dbOpenFailed = DataErrorType(0)
        val dbLoadFailed = DataErrorType(1)
        val decompressionFailed = DataErrorType(2)
        val deserializationFailed = DataErrorType(3)
        val missingData = DataErrorType(4)
    }
}

/** Where data came from. */
@JvmInline
value class DataSourceType private constructor(private val value: Int) {
    companion object {
        val onlineService = DataSourceType(0)
        val cache = DataSourceType(1)
    }
}
