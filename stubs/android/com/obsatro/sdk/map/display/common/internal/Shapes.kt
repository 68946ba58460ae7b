// Stand-in for a missing part of the SDK: the polygon, polygon overlay, polyline and lane services
// of a map and the parts of TomTomMap over them.
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.map.display.polygon.PolygonController
import com.obsatro.sdk.map.display.polygon.PolygonOverlayController
import com.obsatro.sdk.map.display.polygon.domain.PolygonClient
import com.obsatro.sdk.map.display.polygon.domain.PolygonOverlayClient
import com.obsatro.sdk.map.display.polyline.PolylineController
import com.obsatro.sdk.map.display.polyline.domain.PolylineClient
import com.obsatro.sdk.map.display.route.domain.Lane
import com.obsatro.sdk.map.display.route.domain.LaneClient

internal class PolygonService(
    private val polygonClient: PolygonClient,
    private val gestureBundle: GestureBundle,
    private val geoJsonShapeSource: GeoJsonShapeSource,
    private val renderedFeatureController: RenderedFeatureService,
    private val polygonEventMessenger: EventMessenger,
) : AutoCloseable {
    fun removePolygons() = polygonClient.clear()

    override fun close() = polygonClient.clear()
}

internal class PolygonControllerImpl(
    private val polygonService: PolygonService,
    private val polygonMessenger: EventMessenger,
) : PolygonController, AutoCloseable {
    override fun removePolygons() {
        ThreadChecker.checkThread()
        polygonService.removePolygons()
    }

    override fun close() {}
}

internal class PolygonOverlayService(
    private val polygonOverlayClient: PolygonOverlayClient,
    private val polygonReader: GeoJsonPolygonReader,
) : AutoCloseable {
    fun removePolygonOverlays() = polygonOverlayClient.clear()

    override fun close() = polygonOverlayClient.clear()
}

internal class PolygonOverlayControllerImpl(private val overlayService: PolygonOverlayService) : PolygonOverlayController, AutoCloseable {
    override fun removePolygonOverlays() {
        ThreadChecker.checkThread()
        overlayService.removePolygonOverlays()
    }

    override fun close() {}
}

internal class PolylineService(
    private val polylineClient: PolylineClient,
    private val polylineEditor: GeoJsonPolylineClient,
    private val gestureBundle: GestureBundle,
    private val renderedFeatureController: RenderedFeatureService,
    private val polylineEventMessenger: EventMessenger,
) : AutoCloseable {
    fun removePolylines() = polylineClient.clear()

    override fun close() = polylineClient.clear()
}

internal class PolylineControllerImpl(
    private val polylineService: PolylineService,
    private val polylineMessenger: EventMessenger,
) : PolylineController, AutoCloseable {
    override fun removePolylines() {
        ThreadChecker.checkThread()
        polylineService.removePolylines()
    }

    override fun close() {}
}

/** The lanes of a map and the client that draws them. */
internal class LaneService(val laneClient: LaneClient) : AutoCloseable {
    val lanes = mutableListOf<Lane>()
    private var closed = false

    fun ensureOpen() {
        check(!closed) { "Instance has been closed." }
    }

    override fun close() {
        if (closed) return
        laneClient.clear()
        lanes.clear()
        closed = true
    }
}

/** Matches the lanes with the id of [lane]. */
internal class SameLanePredicate(private val lane: Lane) : (Lane) -> Boolean {
    override fun invoke(other: Lane) = other.id == lane.id
}

/** What a lane update changes. */
internal sealed class LaneUpdate

internal class GeometryUpdate(val geometry: List<com.obsatro.sdk.location.GeoPoint>) : LaneUpdate()
