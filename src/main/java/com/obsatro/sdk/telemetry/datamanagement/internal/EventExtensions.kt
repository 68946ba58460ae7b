/*
 * Turns telemetry events into FCD protobuf containers that are ready to send. A set of enum
 * mappers translates SDK enums into OnlineDataEvent enums, and any value they do not list falls
 * back to an UNKNOWN_* constant instead of throwing. The per-info builders use those mappers to
 * fill the transfer, cache-request, update and corruption messages. A MetricEvent gathers its
 * lists into one metrics bundle, which is serialized into the container's data bytes.
 * Event.toContainer is the public entry point: it chooses the container builder from the event's
 * runtime type and can attach an optional position as a Morton tile id.
 */
package com.obsatro.sdk.telemetry.datamanagement.internal

import com.obsatro.sdk.common.morton.MortonTile
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.telemetry.Event
import com.obsatro.sdk.telemetry.datamanagement.CacheRequestInfo
import com.obsatro.sdk.telemetry.datamanagement.CacheRequestState
import com.obsatro.sdk.telemetry.datamanagement.DataCorruptionDetectedInfo
import com.obsatro.sdk.telemetry.datamanagement.DataErrorType
import com.obsatro.sdk.telemetry.datamanagement.DataSourceType
import com.obsatro.sdk.telemetry.datamanagement.DataTransferInfo
import com.obsatro.sdk.telemetry.datamanagement.DataUpdatedInfo
import com.obsatro.sdk.telemetry.datamanagement.HttpResponseCode
import com.obsatro.sdk.telemetry.datamanagement.MetricEvent
import com.obsatro.sdk.telemetry.datamanagement.MetricEventConnectionType
import com.obsatro.sdk.telemetry.datamanagement.MetricEventTriggerType
import com.obsatro.sdk.telemetry.datamanagement.MetricInfoType
import com.obsatro.sdk.telemetry.datamanagement.NavigationTileStoreConfiguredEvent
import com.obsatro.sdk.telemetry.datamanagement.offline.DownloadSkippedOnMeteredConnectionEvent
import com.obsatro.sdk.telemetry.datamanagement.offline.OfflineDataDownloadedEvent
import com.obsatro.sdk.telemetry.datamanagement.offline.UpdateRegionInstalledEvent
import com.obsatro.sdk.telemetry.fcd.eventEnvelope
import com.obsatro.sdk.telemetry.fcd.toProtobufInt32Value
import com.obsatro.sdk.telemetry.fcd.toProtobufInt64Value
import com.obsatro.sdk.telemetry.fcd.toProtobufUInt64Value
import com.obsatro.trace.fcd.event.codes.navsdk.OnlineDataEvent
import com.obsatro.trace.fcd.ingest.parsers.FCDSequence
import com.obsatro.trace.fcd.ingest.parsers.fCDContainer
import com.obsatro.trace.fcd.ingest.sensoris.CacheRequestMetrics
import com.obsatro.trace.fcd.ingest.sensoris.DataCorruptionMetrics
import com.obsatro.trace.fcd.ingest.sensoris.DataStoreKt
import com.obsatro.trace.fcd.ingest.sensoris.DataTransferMetrics
import com.obsatro.trace.fcd.ingest.sensoris.DataUpdatedMetrics
import com.obsatro.trace.fcd.ingest.sensoris.RegionID
import com.obsatro.trace.fcd.ingest.sensoris.cacheRequestMetrics
import com.obsatro.trace.fcd.ingest.sensoris.dataCorruptionMetrics
import com.obsatro.trace.fcd.ingest.sensoris.dataStore
import com.obsatro.trace.fcd.ingest.sensoris.dataTransferMetrics
import com.obsatro.trace.fcd.ingest.sensoris.dataUpdatedMetrics
import com.obsatro.trace.fcd.ingest.sensoris.metricsBundle

/**
 * Tile level passed to MortonTile.fromCoordinates when an event position is encoded into m10.
 * Changing it changes the id produced for the same coordinates, so ids from different levels
 * cannot be compared.
 */
private const val MORTON_TILE_LEVEL = 10

/**
 * Maps the three known cache states one-to-one. Any other CacheRequestState value becomes
 * UNKNOWN_REQUEST_STATUS instead of failing, which keeps metric building from throwing on
 * unexpected input.
 */
private fun toTileRequestStatus(requestStatus: CacheRequestState): OnlineDataEvent.CacheRequestStatus =
    when (requestStatus) {
    CacheRequestState.notCached -> OnlineDataEvent.CacheRequestStatus.NOT_CACHED
    CacheRequestState.cachedNotExpired -> OnlineDataEvent.CacheRequestStatus.CACHED_NOT_EXPIRED
    CacheRequestState.cachedExpired -> OnlineDataEvent.CacheRequestStatus.CACHED_EXPIRED
    else -> OnlineDataEvent.CacheRequestStatus.UNKNOWN_REQUEST_STATUS
}

/**
 * Shared by all four metric builders below. Each of the sixteen listed types maps to its matching
 * FCD data type, and any other value becomes UNKNOWN_DOWNLOAD_TYPE.
 */
fun MetricInfoType.toDataType() = when (this) {
    MetricInfoType.ndsLiveTile -> OnlineDataEvent.DataType.NDSLIVE_TILE
    MetricInfoType.mapDisplayTile -> OnlineDataEvent.DataType.MAP_DISPLAY_TILE
    MetricInfoType.mapDisplayNonTile -> OnlineDataEvent.DataType.MAP_DISPLAY_NON_TILE
    MetricInfoType.mapDisplayTrafficIncidentTile -> OnlineDataEvent.DataType.MAP_DISPLAY_TRAFFIC_INCIDENT_TILE
    MetricInfoType.mapDisplayTrafficFlowTile -> OnlineDataEvent.DataType.MAP_DISPLAY_TRAFFIC_FLOW_TILE
    MetricInfoType.speedCamTile -> OnlineDataEvent.DataType.SPEED_CAM_TILE
    MetricInfoType.hazardTile -> OnlineDataEvent.DataType.HAZARD_TILE
    MetricInfoType.navigationTile -> OnlineDataEvent.DataType.NAVIGATION_TILE
    MetricInfoType.mapDisplayMapVectorTile -> OnlineDataEvent.DataType.MAP_DISPLAY_MAP_VECTOR_TILE
    MetricInfoType.mapDisplayHillshadeTile -> OnlineDataEvent.DataType.MAP_DISPLAY_HILLSHADE_TILE
    MetricInfoType.mapDisplaySatelliteTile -> OnlineDataEvent.DataType.MAP_DISPLAY_SATELLITE_TILE
    MetricInfoType.mapDisplay3DTile -> OnlineDataEvent.DataType.MAP_DISPLAY_3D_TILE
    MetricInfoType.ndsClassicProductCatalog -> OnlineDataEvent.DataType.NDS_CLASSIC_PRODUCT_CATALOG
    MetricInfoType.ndsClassicUpdateCatalog -> OnlineDataEvent.DataType.NDS_CLASSIC_UPDATE_CATALOG
    MetricInfoType.ndsClassicProductData -> OnlineDataEvent.DataType.NDS_CLASSIC_PRODUCT_DATA
    MetricInfoType.ndsClassicUpdateData -> OnlineDataEvent.DataType.NDS_CLASSIC_UPDATE_DATA
    else -> OnlineDataEvent.DataType.UNKNOWN_DOWNLOAD_TYPE
}

/**
 * The explicit unknown case and the else branch both give UNKNOWN_TRIGGER_TYPE, so an unlisted
 * trigger cannot be told apart from one reported as unknown.
 */
fun MetricEventTriggerType.toTriggerType() = when (this) {
    MetricEventTriggerType.unknown -> OnlineDataEvent.TriggerType.UNKNOWN_TRIGGER_TYPE
    MetricEventTriggerType.aroundLocation -> OnlineDataEvent.TriggerType.AROUND_LOCATION
    MetricEventTriggerType.alongRoute -> OnlineDataEvent.TriggerType.ALONG_ROUTE
    MetricEventTriggerType.cacheConsistencyUpdate -> OnlineDataEvent.TriggerType.CACHE_CONSISTENCY_UPDATE
    MetricEventTriggerType.aroundDestination -> OnlineDataEvent.TriggerType.AROUND_DESTINATION
    MetricEventTriggerType.onDemand -> OnlineDataEvent.TriggerType.ON_DEMAND
    MetricEventTriggerType.manual -> OnlineDataEvent.TriggerType.MANUAL
    MetricEventTriggerType.recovery -> OnlineDataEvent.TriggerType.RECOVERY
    MetricEventTriggerType.automaticRegionRemoval -> OnlineDataEvent.TriggerType.AUTOMATIC_REGION_REMOVAL
    MetricEventTriggerType.recoveryQuarantine -> OnlineDataEvent.TriggerType.RECOVERY_QUARANTINE
    MetricEventTriggerType.mapStructureExpansion -> OnlineDataEvent.TriggerType.MAP_STRUCTURE_EXPANSION
    MetricEventTriggerType.checkForUpdate -> OnlineDataEvent.TriggerType.CHECK_FOR_UPDATE
    MetricEventTriggerType.automaticUpdateAllRegions -> OnlineDataEvent.TriggerType.AUTOMATIC_UPDATE_ALL_REGIONS
    else -> OnlineDataEvent.TriggerType.UNKNOWN_TRIGGER_TYPE
}

/**
 * Maps response-code classes, not exact status numbers. Both unknown and any unlisted value become
 * UNKNOWN_HTTP_CODE.
 */
fun HttpResponseCode.toFcdHttpResponseCode(): OnlineDataEvent.HttpResponseCode {
    return when (this) {
        HttpResponseCode.unknown -> OnlineDataEvent.HttpResponseCode.UNKNOWN_HTTP_CODE
        HttpResponseCode.ok -> OnlineDataEvent.HttpResponseCode.HTTP_OK
        HttpResponseCode.noContent -> OnlineDataEvent.HttpResponseCode.HTTP_NO_CONTENT
        HttpResponseCode.redirection -> OnlineDataEvent.HttpResponseCode.HTTP_REDIRECTION
        HttpResponseCode.clientError -> OnlineDataEvent.HttpResponseCode.HTTP_CLIENT_ERROR
        HttpResponseCode.serverError -> OnlineDataEvent.HttpResponseCode.HTTP_SERVER_ERROR
        HttpResponseCode.other -> OnlineDataEvent.HttpResponseCode.HTTP_OTHER_CODE
        else -> OnlineDataEvent.HttpResponseCode.UNKNOWN_HTTP_CODE
    }
}

/**
 * Reports only whether the connection was metered; unknown and unlisted values both give
 * UNKNOWN_CONNECTION_TYPE.
 */
fun MetricEventConnectionType.toConnectionType(): OnlineDataEvent.ConnectionType {
    return when (this) {
        MetricEventConnectionType.unknown -> OnlineDataEvent.ConnectionType.UNKNOWN_CONNECTION_TYPE
        MetricEventConnectionType.unmetered -> OnlineDataEvent.ConnectionType.UNMETERED
        MetricEventConnectionType.metered -> OnlineDataEvent.ConnectionType.METERED
        else -> OnlineDataEvent.ConnectionType.UNKNOWN_CONNECTION_TYPE
    }
}

/**
 * The five listed failure kinds map directly, and any other value becomes UNKNOWN_DATA_ERROR.
 */
fun DataErrorType.toDataErrorType(): OnlineDataEvent.DataErrorType {
    return when (this) {
        DataErrorType.dbOpenFailed -> OnlineDataEvent.DataErrorType.DB_OPEN_FAILED
        DataErrorType.dbLoadFailed -> OnlineDataEvent.DataErrorType.DB_LOAD_FAILED
        DataErrorType.decompressionFailed -> OnlineDataEvent.DataErrorType.DECOMPRESSION_FAILED
        DataErrorType.deserializationFailed -> OnlineDataEvent.DataErrorType.DESERIALIZATION_FAILED
        DataErrorType.missingData -> OnlineDataEvent.DataErrorType.MISSING_DATA
        else -> OnlineDataEvent.DataErrorType.UNKNOWN_DATA_ERROR
    }
}

/**
 * The online service counts as ONLINE and the cache as LOCAL; every other source becomes
 * UNKNOWN_DATA_ORIGIN.
 */
fun DataSourceType.toDataOrigin(): OnlineDataEvent.DataOrigin {
    return when (this) {
        DataSourceType.onlineService -> OnlineDataEvent.DataOrigin.ONLINE
        DataSourceType.cache -> OnlineDataEvent.DataOrigin.LOCAL
        else -> OnlineDataEvent.DataOrigin.UNKNOWN_DATA_ORIGIN
    }
}

/**
 * ULong.toLong keeps the 64 bits unchanged, so values above Long.MAX_VALUE come out negative; for
 * example ULong.MAX_VALUE is stored as -1.
 */
fun ULong.toRegionID(): RegionID {
    return RegionID.newBuilder().setValue(this.toLong()).build()
}

/**
 * The two variants differ only in whether they carry an aggregate count or a single id. Exactly
 * one of those fields is set, and data type, trigger and size are filled for both.
 */
private fun toDataTransferMetrics(info: DataTransferInfo): DataTransferMetrics {
    return when (info) {
        is DataTransferInfo.WithCount -> dataTransferMetrics {
            count = info.count.toLong().toProtobufUInt64Value()
            dataType = info.type.toDataType()
            trigger = info.trigger.toTriggerType()
            // The size is recorded in whole bytes inside an unsigned 64-bit wrapper.
            sizeInBytes = info.size.inWholeBytes.toProtobufUInt64Value()
            // The response code is written only when the info has one. When it is null, the field
            // keeps the message's default.
            info.httpResponseCode?.let { httpResponseCode ->
                responseCode = httpResponseCode.toFcdHttpResponseCode()
            }
        }
        is DataTransferInfo.WithId -> dataTransferMetrics {
            id = info.id.toLong().toProtobufUInt64Value()
            dataType = info.type.toDataType()
            trigger = info.trigger.toTriggerType()
            sizeInBytes = info.size.inWholeBytes.toProtobufUInt64Value()
            info.httpResponseCode?.let { httpResponseCode ->
                responseCode = httpResponseCode.toFcdHttpResponseCode()
            }
        }
    }
}

/**
 * Same split as the transfer metrics: WithCount sets count and WithId sets id. The cache state
 * goes through toTileRequestStatus, so unexpected states become UNKNOWN_REQUEST_STATUS.
 */
private fun toCacheRequestMetrics(info: CacheRequestInfo): CacheRequestMetrics {
    return when (info) {
        is CacheRequestInfo.WithCount -> cacheRequestMetrics {
            count = info.count.toLong().toProtobufUInt64Value()
            dataType = info.type.toDataType()
            requestStatus = toTileRequestStatus(info.status)
        }
        is CacheRequestInfo.WithId -> cacheRequestMetrics {
            id = info.id.toLong().toProtobufUInt64Value()
            dataType = info.type.toDataType()
            requestStatus = toTileRequestStatus(info.status)
        }
    }
}

/**
 * Both durations are truncated to whole milliseconds by inWholeMilliseconds, so a time to apply of
 * 2.9 ms is recorded as 2. The update count goes into a signed 32-bit wrapper.
 */
private fun toDataUpdatedMetrics(info: DataUpdatedInfo): DataUpdatedMetrics = dataUpdatedMetrics {
        dataType = info.dataType.toDataType()
        count = info.updateCount.toProtobufInt32Value()
        blockedByReaders = info.blockedByReaders.inWholeMilliseconds.toProtobufInt64Value()
        timeToApply = info.timeToApply.inWholeMilliseconds.toProtobufInt64Value()
}

private fun toDataCorruptionDetectedMetrics(info: DataCorruptionDetectedInfo): DataCorruptionMetrics =
    dataCorruptionMetrics {
            // The id is optional; when it is null, the id field stays unset and only type, error
            // and origin are reported.
            info.id?.let {
                id = it.toLong().toProtobufUInt64Value()
            }
            dataType = info.dataType.toDataType()
            dataError = info.dataErrorType.toDataErrorType()
            origin = info.dataSourceType.toDataOrigin()
    }

/**
 * Builds the payload for a MetricEvent. The timestamp becomes the envelope, and each of the
 * event's five lists is mapped element by element and appended in its original order. An empty
 * list leaves its repeated field empty, so an event with no activity still gives a bundle that
 * holds only the envelope.
 */
private fun toDownloadBundle(event: MetricEvent) =
    metricsBundle {
        envelope = event.timestamp.eventEnvelope()
        downloads.addAll(event.downloads.map { toDataTransferMetrics(it) })
        uploads.addAll(event.uploads.map { toDataTransferMetrics(it) })
        requests.addAll(event.requests.map { toCacheRequestMetrics(it) })
        updates.addAll(event.dataUpdates.map { toDataUpdatedMetrics(it) })
        corrupts.addAll(event.dataCorruption.map { toDataCorruptionDetectedMetrics(it) })
    }

private fun MetricEvent.toFcdContainer(position: GeoPoint?): FCDSequence.FCDContainer =
    fCDContainer {
        code = FCDSequence.Codebook.TT_DATA_DOWNLOAD
        // The tile id is written only when a position was given; with a null position the m10
        // field is left at its default.
        position?.let {
            m10 = MortonTile.fromCoordinates(it, MORTON_TILE_LEVEL).id
        }
        // The bundle is serialized to bytes here, so the container carries an opaque payload and
        // readers must know from the code which message to parse.
        data = toDownloadBundle(this@toFcdContainer).toByteString()
    }

/**
 * Describes the prefetch configuration of the navigation tile store. The event's client timestamp
 * becomes the envelope, and the event type is fixed to NAVIGATION_TILE_STORE_CONFIGURED.
 */
private fun toDataStore(event: NavigationTileStoreConfiguredEvent) =
    dataStore {
        envelope = event.clientTimestamp.eventEnvelope()
        dataStoreEventType =
            com.obsatro.trace.fcd.event.codes.datastore.DataStore.DataStoreEventType.NAVIGATION_TILE_STORE_CONFIGURED
        navigationTileStoreConfiguration = DataStoreKt.navigationTileStoreConfiguration {
            // Each distance is truncated to whole meters and stored as a signed 32-bit value.
            prefetchingAreaRadiusMeters = event.prefetchedAreaRadius.inWholeMeters.toProtobufInt32Value()
            prefetchingCorridorWidthMeters = event.prefetchedAreaAlongRouteCorridorWidth.inWholeMeters.toProtobufInt32Value()
            prefetchingMinCorridorLengthMeters = event.prefetchedAreaAlongRouteCorridorMinLength.inWholeMeters.toProtobufInt32Value()
        }
    }

/**
 * Takes no position, so containers built from this event never carry an m10 tile id.
 */
private fun NavigationTileStoreConfiguredEvent.toFcdContainer(): FCDSequence.FCDContainer =
    fCDContainer {
        code = FCDSequence.Codebook.TT_DATA_STORE
        data = toDataStore(this@toFcdContainer).toByteString()
    }

/**
 * Public entry point. The runtime type chooses the container builder, and any Event type not
 * listed throws IllegalArgumentException naming the class. The position defaults to null and is
 * passed on to every listed branch except NavigationTileStoreConfiguredEvent, which ignores it.
 */
fun Event.toContainer(position: GeoPoint? = null): FCDSequence.FCDContainer =
    when (this) {
        is MetricEvent -> this.toFcdContainer(position)
        is OfflineDataDownloadedEvent -> this.toFcdContainer(position)
        is UpdateRegionInstalledEvent -> this.toFcdContainer(position)
        is DownloadSkippedOnMeteredConnectionEvent -> this.toFcdContainer(position)
        is NavigationTileStoreConfiguredEvent -> this.toFcdContainer()
        else -> throw IllegalArgumentException("Wrong event type ${this::class.simpleName}")
    }
