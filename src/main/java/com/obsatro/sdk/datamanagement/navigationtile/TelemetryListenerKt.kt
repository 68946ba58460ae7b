/*
 * Extension functions that translate protobuf enums and raw HTTP status integers from tile events
 * into the telemetry datamanagement types used by TelemetryListener. The three enum mappers are
 * strict and throw IllegalArgumentException for any value without an explicit branch. The HTTP
 * mapper has no failing branch and places every integer into some response code.
 */
@file:JvmName("TelemetryListenerKt")

package com.obsatro.sdk.datamanagement.navigationtile

import com.obsatro.sdk.datamanagement.ndslivemap.protos.NdsliveMap
import com.obsatro.sdk.telemetry.datamanagement.DataErrorType
import com.obsatro.sdk.telemetry.datamanagement.DataSourceType
import com.obsatro.sdk.telemetry.datamanagement.HttpResponseCode
import com.obsatro.sdk.telemetry.datamanagement.MetricEventTriggerType

@Suppress("CyclomaticComplexMethod")
internal fun NdsliveMap.DataErrorType.toDataErrorType(): DataErrorType =
    when (this) {
        // The else branch catches values outside the five listed, such as an unrecognised wire
        // value, and turns them into an exception that aborts the caller's event.
        NdsliveMap.DataErrorType.DbOpenFailed -> DataErrorType.dbOpenFailed
        NdsliveMap.DataErrorType.DbLoadFailed -> DataErrorType.dbLoadFailed
        NdsliveMap.DataErrorType.DecompressionFailed -> DataErrorType.decompressionFailed
        NdsliveMap.DataErrorType.DeserializationFailed -> DataErrorType.deserializationFailed
        NdsliveMap.DataErrorType.MissingData -> DataErrorType.missingData
        else -> throw IllegalArgumentException("Unknown data error type: $this")
    }

@Suppress("CyclomaticComplexMethod")
internal fun NdsliveMap.DataOrigin.toDataSourceType(): DataSourceType =
    when (this) {
        // UnknownDataOrigin maps to unknown rather than throwing; only values outside these three
        // listed branches reach the exception.
        NdsliveMap.DataOrigin.UnknownDataOrigin -> DataSourceType.unknown
        NdsliveMap.DataOrigin.Online -> DataSourceType.onlineService
        NdsliveMap.DataOrigin.Local -> DataSourceType.cache
        else -> throw IllegalArgumentException("Unknown data source type: $this")
    }

@Suppress("MagicNumber")
internal fun Int.toHttpResponseCode() = when (this) {
    0 -> HttpResponseCode.unknown
    204 -> HttpResponseCode.noContent
    in 200..299 -> HttpResponseCode.ok
    in 300..399 -> HttpResponseCode.redirection
    in 400..499 -> HttpResponseCode.clientError
    in 500..599 -> HttpResponseCode.serverError
    else -> HttpResponseCode.other
}

@Suppress("CyclomaticComplexMethod", "MoreThanOneReturnPerMethod")
internal fun NdsliveMap.TileRequestReason.toMetricEventTriggerType(): MetricEventTriggerType {
    return when (this) {
        NdsliveMap.TileRequestReason.Unknown -> MetricEventTriggerType.unknown
        NdsliveMap.TileRequestReason.AroundLocation -> MetricEventTriggerType.aroundLocation
        NdsliveMap.TileRequestReason.AlongRoute -> MetricEventTriggerType.alongRoute
        NdsliveMap.TileRequestReason.CacheConsistencyUpdate -> MetricEventTriggerType.cacheConsistencyUpdate
        NdsliveMap.TileRequestReason.OnDemand -> MetricEventTriggerType.onDemand
        else -> throw IllegalArgumentException("Unknown event trigger type: $this")
    }
}
