/*
 * Turns tile events from the map data layer into telemetry metric events and posts each one
 * through Telemetry. Protobuf-encoded byte arrays for corruption and download events are parsed.
 * Their enum and status fields are converted by the extension functions in TelemetryListenerKt,
 * and the results go to typed overloads that build a single-entry MetricEvent tagged as an
 * ndsLiveTile metric. Update and request events arrive as primitives and are built directly. Every
 * event is stamped with the current system clock time when it is posted, not with a time carried
 * in the payload.
 */
package com.obsatro.sdk.datamanagement.navigationtile

import com.google.protobuf.InvalidProtocolBufferException
import com.obsatro.quantity.Memory
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.datamanagement.ndslivemap.protos.NdsliveMap
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.datamanagement.CacheRequestInfo
import com.obsatro.sdk.telemetry.datamanagement.CacheRequestState
import com.obsatro.sdk.telemetry.datamanagement.DataCorruptionDetectedInfo
import com.obsatro.sdk.telemetry.datamanagement.DataErrorType
import com.obsatro.sdk.telemetry.datamanagement.DataSourceType
import com.obsatro.sdk.telemetry.datamanagement.DataTransferInfo
import com.obsatro.sdk.telemetry.datamanagement.DataUpdatedInfo
import com.obsatro.sdk.telemetry.datamanagement.HttpResponseCode
import com.obsatro.sdk.telemetry.datamanagement.MetricEvent
import com.obsatro.sdk.telemetry.datamanagement.MetricEventTriggerType
import com.obsatro.sdk.telemetry.datamanagement.MetricInfoType
import kotlin.time.Duration.Companion.milliseconds

/**
 * The class and its methods are open, so a subclass can override either the byte-array entry
 * points or the typed overloads. The byte-array versions reach the typed ones through virtual
 * calls, so overriding a typed overload also changes what the parsing path posts.
 */
public open class TelemetryListener {

    private val timeProvider = SystemClockTimeProvider()

    @Throws(InvalidProtocolBufferException::class)
    open fun onDataCorruptionDetectedEvent(event: ByteArray) {
        val dataCorruptionEvent = NdsliveMap.DataCorruptionDetectedEvent.parseFrom(event)
        // The getter returns a default when the field is unset, so hasPackedTileId decides between
        // passing the id and passing null.
        val packedTileId = dataCorruptionEvent
            .packedTileId
            .takeIf { dataCorruptionEvent.hasPackedTileId() }
        // Both conversions throw IllegalArgumentException for enum values without a mapping, so
        // such an event is dropped before anything is posted.
        val errorType = dataCorruptionEvent.error.toDataErrorType()
        val originType = dataCorruptionEvent.origin.toDataSourceType()

        onDataCorruptionDetectedEvent(packedTileId, errorType, originType)
    }

    @Suppress("MagicNumber", "LongParameterList")
    open fun onDataCorruptionDetectedEvent(
        packedTileId: Long?,
        error: DataErrorType,
        origin: DataSourceType,
    ) {
        val metricEvent = MetricEvent(
            dataCorruption = listOf(
                DataCorruptionDetectedInfo(
                    packedTileId?.toULong(),
                    MetricInfoType.ndsLiveTile,
                    dataErrorType = error,
                    dataSourceType = origin,
                ),
            ),
            timestamp = timeProvider.currentTimeMillis(),
        )
        Telemetry.post(metricEvent)
    }

    open fun onDataUpdatedEvent(tileCount: Int, timeBlockedInMs: Long, timeToApplyInMs: Long) {
        // Each check throws IllegalArgumentException before any event is built. A tileCount of 0
        // or a negative duration is rejected, while durations of exactly 0 pass.
        require(tileCount > 0) { "The tileCount must be greater than 0." }
        require(timeBlockedInMs >= 0) { "The timeBlockedInMs must be greater or equal to 0." }
        require(timeToApplyInMs >= 0) { "The timeToApplyInMs must be greater or equal to 0." }

        val metricEvent = MetricEvent(
            dataUpdates = listOf(
                DataUpdatedInfo(
                    MetricInfoType.ndsLiveTile,
                    updateCount = tileCount,
                    blockedByReaders = timeBlockedInMs.milliseconds,
                    timeToApply = timeToApplyInMs.milliseconds,
                ),
            ),
            timestamp = timeProvider.currentTimeMillis(),
        )
        Telemetry.post(metricEvent)
    }

    @Throws(InvalidProtocolBufferException::class)
    open fun onTileDownloadedEvent(event: ByteArray) {
        val downloadedEvent = NdsliveMap.TileDownloadedEvent.parseFrom(event)
        // Unlike the corruption path, no presence check is made here, so an unset id is forwarded
        // as whatever the getter returns.
        val packedTileId = downloadedEvent.packedTileId
        val bytesDownloaded = downloadedEvent.bytesDownloaded
        val requestReason = downloadedEvent.requestReason
        val httpStatusCode = downloadedEvent.httpStatusCode

        onTileDownloadedEvent(
            packedTileId = packedTileId,
            bytesDownloaded = bytesDownloaded,
            trigger = requestReason.toMetricEventTriggerType(),
            httpCode = httpStatusCode.toHttpResponseCode(),
        )
    }

    @Suppress("LongParameterList")
    open fun onTileDownloadedEvent(
        packedTileId: Long,
        bytesDownloaded: Long,
        trigger: MetricEventTriggerType,
        httpCode: HttpResponseCode,
    ) {
        // The Long id is reinterpreted bit for bit as ULong, so -1L is reported as
        // 18446744073709551615.
        val metricEvent = MetricEvent(
            downloads = listOf(
                DataTransferInfo.WithId(
                    id = packedTileId.toULong(),
                    type = MetricInfoType.ndsLiveTile,
                    trigger = trigger,
                    size = Memory.bytes(bytesDownloaded),
                    httpResponseCode = httpCode,
                ),
            ),
            timestamp = timeProvider.currentTimeMillis(),
        )
        Telemetry.post(metricEvent)
    }

    open fun onTileRequestedEvent(packedTileId: Int, state: Int) {
        // The raw state is shifted up by one before wrapping, so state 0 becomes
        // CacheRequestState(1u); a state of -1 wraps through toUInt and the addition to 0u. The
        // Int id is sign-extended to ULong.
        val metricEvent = MetricEvent(
            requests = listOf(
                CacheRequestInfo.WithId(
                    id = packedTileId.toULong(),
                    type = MetricInfoType.ndsLiveTile,
                    status = CacheRequestState(state.toUInt() + 1u),
                ),
            ),
            timestamp = timeProvider.currentTimeMillis(),
        )
        Telemetry.post(metricEvent)
    }
}
