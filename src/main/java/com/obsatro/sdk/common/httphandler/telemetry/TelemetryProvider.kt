/*
 * Turns OkHttp responses into telemetry metric events and posts them to Telemetry. Each public
 * handler returns early unless isTelemetryAllowed passes. It then parses the request URL into a
 * Uri, classifies it into a MetricInfoType by substring matching against the companion constants,
 * and derives a packed tile ID for tile types only. onDataDownloadedEvent reports body size and a
 * bucketed HTTP status, while onDataRequestedEvent reports how cache and network took part in the
 * response. Both stamp the event with the injected clock's current milliseconds, and the class
 * keeps no other state between calls.
 */
package com.obsatro.sdk.common.httphandler.telemetry

import android.net.Uri
import com.obsatro.quantity.Memory
import com.obsatro.sdk.common.httphandler.bodySize
import com.obsatro.sdk.common.httphandler.internal.MetricInfoTypeLogMessage
import com.obsatro.sdk.common.httphandler.internal.TileOptionsLogMessage
import com.obsatro.sdk.common.httphandler.isTelemetryAllowed
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.common.uri.UriProvider
import com.obsatro.sdk.common.uri.generateTileId
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.datamanagement.CacheRequestInfo
import com.obsatro.sdk.telemetry.datamanagement.CacheRequestState
import com.obsatro.sdk.telemetry.datamanagement.DataTransferInfo
import com.obsatro.sdk.telemetry.datamanagement.HttpResponseCode
import com.obsatro.sdk.telemetry.datamanagement.MetricEvent
import com.obsatro.sdk.telemetry.datamanagement.MetricEventTriggerType
import com.obsatro.sdk.telemetry.datamanagement.MetricInfoType
import okhttp3.Response

internal class TelemetryProvider(
    private val timeProvider: SystemClockTimeProvider = SystemClockTimeProvider(),
) {
    /**
     * Provides the [HttpResponseCode] for the provided HTTP status [code] supported by telemetry pipeline.
     */
    @Suppress("MagicNumber", "ReturnCount")
    private fun getHttpResponseCode(code: Int): HttpResponseCode =
        when {
            // Zero maps to unknown before any range test, and codes outside 200..599 other than
            // zero, such as 100 or 600, fall through to other.
            code == 0 -> HttpResponseCode.unknown
            // This is checked before the 2xx range so that 204 gets its own bucket, while 200 or
            // 201 still map to ok.
            code == 204 -> HttpResponseCode.noContent
            code in 200..299 -> HttpResponseCode.ok
            code in 300..399 -> HttpResponseCode.redirection
            code in 400..499 -> HttpResponseCode.clientError
            code in 500..599 -> HttpResponseCode.serverError
            else -> HttpResponseCode.other
        }

    /**
     * Extracts the [MetricInfoType] from the provided [uri].
     */
    @Suppress("ReturnCount", "CyclomaticComplexMethod")
    private fun getMetricInfoType(uri: Uri): MetricInfoType {
        // Matching runs on the whole URI string, so any part of it can match, and the first rule
        // that hits wins.
        val route = uri.toString()
        // Satellite and hillshade must be tested before MAP_TILES_FILTER because
        // ORBIS_MAP_TILE_TYPE is a prefix of both Orbis paths, so
        // /maps/orbis/map-display/tile/satellite/x would otherwise become mapDisplayTile.
        if (route.contains(SATELLITE_TILE_TYPE) || route.contains(ORBIS_SATELLITE_TILE_TYPE)) {
            return MetricInfoType.mapDisplaySatelliteTile
        }
        if (route.contains(HILL_SHADE_TYPE) || route.contains(ORBIS_HILL_SHADE_TYPE)) {
            return MetricInfoType.mapDisplayHillshadeTile
        }
        if (route.contains(TRAFFIC_FLOW_TYPE)) {
            return MetricInfoType.mapDisplayTrafficFlowTile
        }
        if (route.contains(TRAFFIC_INCIDENT_TYPE)) {
            return MetricInfoType.mapDisplayTrafficIncidentTile
        }
        // Only this check ignores case, so /TILE/3D/ matches here, while every other pattern is
        // case-sensitive.
        if (route.contains(MAP_3D_TILE_TYPE, ignoreCase = true)) {
            return MetricInfoType.mapDisplay3DTile
        }
        if (MAP_TILES_FILTER.any { route.contains(it) }) {
            return MetricInfoType.mapDisplayTile
        }
        // ASSET_TYPE is used as a regex, so a string like style/22/style anywhere in the URI
        // counts as a non-tile asset.
        if (MAP_NON_TILES_FILTER.any { route.contains(it) } ||
            ASSET_TYPE.toRegex().find(route) != null
        ) {
            return MetricInfoType.mapDisplayNonTile
        }

        // When nothing matches, the key-hidden URI is logged at info level and unknown is
        // returned, which isMapTile treats as a non-tile.
        Logger.i(TAG, null, MetricInfoTypeLogMessage(uri))
        return MetricInfoType.unknown
    }

    /**
     * Checks whether it is a map tile that fits in any category.
     */
    private fun isMapTile(metricInfoType: MetricInfoType): Boolean =
        metricInfoType != MetricInfoType.unknown &&
            metricInfoType != MetricInfoType.mapDisplayNonTile

    /**
     * Extracts the tile ID from the provided [uri] if the provided [metricInfoType] is a map tile.
     */
    private fun getPackedTileId(
        metricInfoType: MetricInfoType,
        uri: Uri,
    ): Long =
        if (isMapTile(metricInfoType)) {
            // Either the tile ID generation or its toLong conversion can fail, and both failures
            // are logged as a warning and give 0, the same ID that non-tile URIs get.
            uri.generateTileId()
                .mapCatching {
                    it.toLong()
                }.onFailure {
                    Logger.w(TAG, null, TileOptionsLogMessage(uri))
                }.getOrDefault(0L)
        } else {
            0L
        }

    /**
     * Posts an event to the telemetry pipeline when the HTTP response indicates data was downloaded.
     */
    fun onDataDownloadedEvent(response: Response) {
        // Nothing is classified or posted when telemetry is not allowed for this response.
        if (!response.isTelemetryAllowed()) {
            return
        }

        // The OkHttp URL is converted to a Uri so both handlers share the same classification and
        // tile-ID helpers.
        val uri = UriProvider.fromString(response.request.url.toString())
        val metricInfoType = getMetricInfoType(uri)
        val packedTileId = getPackedTileId(metricInfoType, uri)

        // Each response yields exactly one download entry, its ID reinterpreted as unsigned so
        // that 0 stays 0, and its trigger is always unknown.
        val metricEvent =
            MetricEvent(
                downloads =
                    listOf(
                        DataTransferInfo.WithId(
                            id = packedTileId.toULong(),
                            type = metricInfoType,
                            trigger = MetricEventTriggerType.unknown,
                            size = Memory.bytes(response.bodySize()),
                            httpResponseCode = getHttpResponseCode(response.code),
                        ),
                    ),
                timestamp = timeProvider.currentTimeMillis(),
            )

        Telemetry.post(metricEvent)
    }

    /**
     * Posts an event to the telemetry pipeline when the HTTP response indicates data was requested.
     */
    fun onDataRequestedEvent(response: Response) {
        if (!response.isTelemetryAllowed()) {
            return
        }

        val uri = UriProvider.fromString(response.request.url.toString())
        val metricInfoType = getMetricInfoType(uri)
        val packedTileId = getPackedTileId(metricInfoType, uri)

        val cacheRequestState =
            when {
                // If only a cache response exists, the state is cachedNotExpired, and if cache and
                // network responses both exist, it is cachedExpired.
                response.cacheResponse != null && response.networkResponse == null -> {
                    CacheRequestState.cachedNotExpired
                }
                response.cacheResponse != null && response.networkResponse != null -> {
                    CacheRequestState.cachedExpired
                }
                else -> CacheRequestState.notCached
            }

        // This event carries only a request entry, so a response passed to both handlers produces
        // two separate events.
        val metricEvent =
            MetricEvent(
                requests =
                    listOf(
                        CacheRequestInfo.WithId(
                            id = packedTileId.toULong(),
                            type = metricInfoType,
                            status = cacheRequestState,
                        ),
                    ),
                timestamp = timeProvider.currentTimeMillis(),
            )

        Telemetry.post(metricEvent)
    }

    companion object {
        private val TAG = TelemetryProvider::class

        /**
         * This is a regex pattern rather than a plain substring, where \d+ accepts any run of
         * digits between the two style segments.
         */
        private const val ASSET_TYPE = "style/\\d+/style"
        private const val FLOW_SEGMENT_DATA_TYPE = "/flowSegmentData/"
        private const val HILL_SHADE_TYPE = "/tile/hill/"
        private const val HYBRID_TILE_TYPE = "/tile/hybrid/main"
        private const val INCIDENT_VIEWPORT_TYPE = "/incidentViewport/"
        private const val INCIDENTS_DETAILS_TYPE = "/incidentDetails/"
        private const val LABELS_TILE_TYPE = "/tile/labels/main"
        private const val MAP_3D_TILE_TYPE = "/tile/3d/"
        private const val METADATA_TYPE = "metadata."
        private const val POI_TILE_TYPE = "/tile/poi/main"
        private const val SATELLITE_TILE_TYPE = "/tile/sat/"
        private const val TRAFFIC_FLOW_TYPE = "/tile/flow/"
        private const val TRAFFIC_INCIDENT_TYPE = "/tile/incidents/"
        /**
         * Unlike most of the path constants, this one has no leading slash, so it matches
         * tile/basic/ after any character.
         */
        private const val MAP_TILE_TYPE = "tile/basic/"
        private const val ORBIS_ASSET_TYPE = "/maps/orbis/assets"
        private const val ORBIS_HILL_SHADE_TYPE = "/maps/orbis/map-display/tile/hillshade/"
        private const val ORBIS_MAP_TILE_TYPE = "/maps/orbis/map-display/tile/"
        private const val ORBIS_SATELLITE_TILE_TYPE = "/maps/orbis/map-display/tile/satellite/"

        /**
         * This filter is consulted only after the satellite, hillshade, traffic and 3D checks, so
         * ORBIS_MAP_TILE_TYPE acts as a catch-all for the remaining Orbis map-display tiles.
         */
        private val MAP_TILES_FILTER =
            listOf(
                ORBIS_MAP_TILE_TYPE,
                MAP_TILE_TYPE,
                HYBRID_TILE_TYPE,
                LABELS_TILE_TYPE,
                POI_TILE_TYPE,
            )
        /**
         * These are checked last together with ASSET_TYPE, and URIs matching them map to
         * mapDisplayNonTile and so always get tile ID 0.
         */
        private val MAP_NON_TILES_FILTER =
            listOf(
                METADATA_TYPE,
                ORBIS_ASSET_TYPE,
                FLOW_SEGMENT_DATA_TYPE,
                INCIDENTS_DETAILS_TYPE,
                INCIDENT_VIEWPORT_TYPE,
            )
    }
}
