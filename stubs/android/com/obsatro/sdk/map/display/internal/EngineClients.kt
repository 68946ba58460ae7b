// Stand-in for a missing part of the SDK: the SDK's clients of the map engine that draw GeoJSON
// sources, circles, polylines, polygons, lanes and the location marker, and keep styles.
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.map.display.circle.domain.Circle
import com.obsatro.sdk.map.display.circle.domain.CircleClient
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonClient
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonSourceContent
import com.obsatro.sdk.map.display.gesture.domain.InteractionClient
import com.obsatro.sdk.map.display.location.LocationMarker
import com.obsatro.sdk.map.display.location.LocationMarkerOptions
import com.obsatro.sdk.map.display.location.domain.LocationClient
import com.obsatro.sdk.map.display.location.domain.LocationEvent
import com.obsatro.sdk.map.display.location.domain.LocationMarkerDisabled
import com.obsatro.sdk.map.display.location.domain.LocationMarkerUpdated
import com.obsatro.sdk.map.display.polygon.domain.PolygonClient
import com.obsatro.sdk.map.display.polygon.domain.PolygonOverlayClient
import com.obsatro.sdk.map.display.polyline.domain.Polyline
import com.obsatro.sdk.map.display.polyline.domain.PolylineClient
import com.obsatro.sdk.map.display.route.domain.Lane
import com.obsatro.sdk.map.display.route.domain.LaneClient
import com.obsatro.sdk.map.display.style.domain.CompoundStyle
import com.obsatro.sdk.map.display.style.domain.StyleRepository
import com.obsatro.sdk.map.display.vehicle.domain.VehicleRepository
import com.obsatro.sdk.maps.display.engine.Coordinate
import com.obsatro.sdk.maps.display.engine.Feature
import com.obsatro.sdk.maps.display.engine.FeatureStyle
import com.obsatro.sdk.maps.display.engine.Geometry
import com.obsatro.sdk.maps.display.engine.Interaction
import com.obsatro.sdk.maps.display.engine.Map as NativeMap
import com.obsatro.sdk.maps.display.engine.MapHolder
import com.obsatro.sdk.vehicle.Vehicle
import kotlin.time.Duration

/** The engine layer that a client draws into. */
internal typealias Handle = com.obsatro.sdk.maps.display.engine.Layer

internal class DefaultGeoJsonClient(private val map: NativeMap) : GeoJsonClient {
    /** The stand-in engine keeps every source across style changes, persistent or not. */
    override fun setGeoJsonSource(sourceId: String, content: GeoJsonSourceContent, persistent: Boolean) {
        map.setGeoJsonSource(sourceId, content.value)
    }

    override fun clearGeoJsonSource(sourceId: String) {
        map.removeGeoJsonSource(sourceId)
    }
}

internal class DefaultInteractionClient(private val interaction: Interaction) : InteractionClient {
    override val isLocked: Boolean
        get() = interaction.isLocked

    override val zoom: Double
        get() = interaction.zoom
}

internal class DefaultVehicleRepository : VehicleRepository {
    override var vehicle: Vehicle? = null
}

internal class DefaultStyleRepository : StyleRepository {
    @Volatile
    override var current: CompoundStyle? = null
        private set

    override fun saveCurrent(style: CompoundStyle) {
        current = style
    }
}

/** Draws circles in the "circle-shape" layer, each as the feature of its id. */
internal class DefaultCircleClient(map: NativeMap) : CircleClient {
    private val layer = map.addLayer(CIRCLE_LAYER)

    override fun add(circle: Circle) {
        layer.setFeature(
            Feature(
                circle.id.value,
                Geometry.CircleGeometry(Coordinate(circle.coordinate.latitude, circle.coordinate.longitude), circle.radius.inMeters),
                FeatureStyle(circle.color, circle.outlineColor, circle.outlineRadius),
            ),
        )
    }

    override fun remove(circle: Circle) = layer.removeFeature(circle.id.value)

    override fun clear() = layer.clear()

    companion object {
        const val CIRCLE_LAYER = "circle-shape"
    }
}

/** The engine layer of polylines. */
internal class MapPolylineAdapter(map: NativeMap) {
    val layer: Handle = map.addLayer("polyline")
}

internal class DefaultPolylineClient(private val adapter: MapPolylineAdapter) : PolylineClient {
    override fun add(polyline: Polyline) {
        adapter.layer.setFeature(
            Feature(
                polyline.id.value,
                Geometry.LineGeometry(polyline.geometry.map { Coordinate(it.latitude, it.longitude) }),
                FeatureStyle(POLYLINE_COLOR),
                polyline.properties.json,
            ),
        )
    }

    override fun remove(polyline: Polyline) = adapter.layer.removeFeature(polyline.id.value)

    override fun clear() = adapter.layer.clear()

    private companion object {
        const val POLYLINE_COLOR = 0xFF3F51B5.toInt()
    }
}

/** The engine layer of polygons and polygon overlays. */
internal class PolygonAdapter(map: NativeMap) {
    val layer: Handle = map.addLayer("polygon")
}

internal class DefaultPolygonClient(private val adapter: PolygonAdapter) : PolygonClient {
    override fun clear() = adapter.layer.clear()
}

internal class DefaultPolygonOverlayClient(private val adapter: PolygonAdapter) : PolygonOverlayClient {
    override fun clear() = adapter.layer.clear()
}

/** Keeps the lanes and whether they are shown; the stand-in engine draws no lanes. */
internal class DefaultLaneClient : LaneClient {
    val lanes = mutableListOf<Lane>()
    var isShown = true
        private set

    override fun add(lane: Lane) {
        lanes.add(lane)
    }

    override fun update(lane: Lane) {
        lanes.replaceAll { if (it.id == lane.id) lane else it }
    }

    override fun remove(lane: Lane) {
        lanes.removeAll { it.id == lane.id }
    }

    override fun clear() = lanes.clear()

    override fun show() {
        isShown = true
    }

    override fun hide() {
        isShown = false
    }
}

/** Shows the location marker on the engine's map and tells of its moves. */
internal class DefaultLocationClient(
    private val mapHolder: MapHolder,
    private val locationMessenger: EventMessenger,
) : LocationClient {
    override val supportsPredictions: Boolean = false

    /** The stand-in engine moves the marker at once. */
    override fun updateLocationMarker(locationMarker: LocationMarker, animationDuration: Duration) {
        val location = locationMarker.location ?: return
        mapHolder.map.setLocationMarker(
            com.obsatro.sdk.maps.display.engine.LocationMarker(
                Coordinate(location.position.latitude, location.position.longitude),
                location.course?.inDegrees() ?: 0.0,
                locationMarker.options.type == LocationMarkerOptions.Type.Chevron,
                locationMarker.options.markerMagnification,
            ),
        )
        locationMessenger.publish(LocationMarkerUpdated(location))
    }

    override fun disableLocationMarker(locationMarker: LocationMarker) {
        mapHolder.map.setLocationMarker(null)
        locationMessenger.publish(LocationMarkerDisabled)
    }
}
