// Stand-in for a missing part of the SDK: how the offline map data events go into floating car
// data containers.
package com.obsatro.sdk.telemetry.datamanagement.internal

import com.obsatro.sdk.common.morton.MortonTile
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.telemetry.datamanagement.MetricEventConnectionType
import com.obsatro.sdk.telemetry.datamanagement.offline.DownloadSkippedOnMeteredConnectionEvent
import com.obsatro.sdk.telemetry.datamanagement.offline.OfflineDataDownloadedEvent
import com.obsatro.sdk.telemetry.datamanagement.offline.UpdateRegionInstalledEvent
import com.obsatro.sdk.telemetry.fcd.eventEnvelope
import com.obsatro.sdk.telemetry.fcd.toProtobufUInt64Value
import com.obsatro.trace.fcd.ingest.parsers.FCDSequence
import com.obsatro.trace.fcd.ingest.parsers.fCDContainer
import com.obsatro.trace.fcd.ingest.sensoris.OfflineDataEvent
import com.obsatro.trace.fcd.ingest.sensoris.offlineDataEvent

private const val OFFLINE_MORTON_TILE_LEVEL = 10

private fun offlineContainer(position: GeoPoint?, event: OfflineDataEvent): FCDSequence.FCDContainer =
    fCDContainer {
        code = FCDSequence.Codebook.TT_OFFLINE_DATA
        position?.let { m10 = MortonTile.fromCoordinates(it, OFFLINE_MORTON_TILE_LEVEL).id }
        data = event.toByteString()
    }

private fun offlineDataEvent(
    type: OfflineDataEvent.Type,
    timestamp: Long,
    regionId: ULong,
    connectionType: MetricEventConnectionType = MetricEventConnectionType.unknown,
    sizeInBytes: Long? = null,
) = offlineDataEvent {
    envelope = timestamp.eventEnvelope()
    this.type = type
    region = regionId.toRegionID()
    connection = connectionType.toConnectionType()
    sizeInBytes?.let { this.sizeInBytes = it.toProtobufUInt64Value() }
}

internal fun OfflineDataDownloadedEvent.toFcdContainer(position: GeoPoint?): FCDSequence.FCDContainer =
    offlineContainer(
        position,
        offlineDataEvent(OfflineDataEvent.Type.OFFLINE_DATA_DOWNLOADED, timestamp, regionId, connectionType, size.inWholeBytes),
    )

internal fun UpdateRegionInstalledEvent.toFcdContainer(position: GeoPoint?): FCDSequence.FCDContainer =
    offlineContainer(position, offlineDataEvent(OfflineDataEvent.Type.UPDATE_REGION_INSTALLED, timestamp, regionId))

internal fun DownloadSkippedOnMeteredConnectionEvent.toFcdContainer(position: GeoPoint?): FCDSequence.FCDContainer =
    offlineContainer(
        position,
        offlineDataEvent(OfflineDataEvent.Type.DOWNLOAD_SKIPPED_ON_METERED_CONNECTION, timestamp, regionId, MetricEventConnectionType.metered),
    )
