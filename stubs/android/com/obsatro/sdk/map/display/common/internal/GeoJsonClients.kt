// Stand-in for a missing part of the SDK: markers, polylines and shapes kept as features of the
// map's GeoJSON sources.
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.PrimitiveId
import com.obsatro.sdk.map.display.geojson.GeoJsonSource
import com.obsatro.sdk.map.display.geojson.application.GeoJsonService
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonFeatureContent
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonFeatureId
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonSourceId
import com.obsatro.sdk.map.display.marker.domain.Marker
import com.obsatro.sdk.map.display.marker.domain.MarkerClient
import com.obsatro.sdk.map.display.marker.domain.MarkerId
import com.obsatro.sdk.map.display.polyline.domain.Polyline
import org.json.JSONArray
import org.json.JSONObject

/** A GeoJSON feature with the id, geometry type and coordinates, and the properties JSON. */
private fun feature(id: Long, type: String, coordinates: Any, properties: String?) = JSONObject()
    .put("type", "Feature")
    .put("id", id)
    .put("geometry", JSONObject().put("type", type).put("coordinates", coordinates))
    .put("properties", properties?.let(::JSONObject) ?: JSONObject())
    .toString()

private fun GeoPoint.position() = JSONArray().put(longitude).put(latitude)

class GeoJsonMarkerClient(private val geoJsonService: GeoJsonService) : MarkerClient {
    private val markers = mutableMapOf<MarkerId, Marker>()

    private fun source(marker: Marker): GeoJsonSource = geoJsonService.getSource(checkNotNull(marker.geoJsonSourceId))

    override fun add(marker: Marker) {
        markers[marker.id] = marker
        if (marker.isVisible) show(marker.id)
    }

    override fun remove(id: MarkerId) {
        hide(id)
        markers.remove(id)
    }

    override fun show(id: MarkerId) {
        val marker = markers[id] ?: return
        val featureId = GeoJsonFeatureId(id.value)
        val content = GeoJsonFeatureContent(feature(id.value, "Point", marker.coordinate.position(), marker.geoJsonProperties?.json))
        val source = source(marker)
        if (source.getFeatureContent(featureId) == null) source.addFeature(featureId, content) else source.updateFeatures(featureId, content)
    }

    override fun hide(id: MarkerId) {
        val marker = markers[id] ?: return
        val source = source(marker)
        if (source.getFeatureContent(GeoJsonFeatureId(id.value)) != null) source.removeFeature(GeoJsonFeatureId(id.value))
    }

    override fun findMarkerId(primitiveId: PrimitiveId): MarkerId? = MarkerId(primitiveId.value).takeIf { it in markers }
}

class GeoJsonPolylineClient(private val geoJsonService: GeoJsonService) {
    fun add(polyline: Polyline) {
        val source = geoJsonService.getSource(polyline.sourceId ?: DEFAULT_SOURCE)
        val featureId = GeoJsonFeatureId(polyline.id.value)
        val content = GeoJsonFeatureContent(
            feature(polyline.id.value, "LineString", JSONArray(polyline.geometry.map { it.position() }), polyline.properties.json),
        )
        if (source.getFeatureContent(featureId) == null) source.addFeature(featureId, content) else source.updateFeatures(featureId, content)
    }

    fun remove(polyline: Polyline) {
        val source = geoJsonService.getSource(polyline.sourceId ?: DEFAULT_SOURCE)
        source.removeFeature(GeoJsonFeatureId(polyline.id.value))
    }

    private companion object {
        val DEFAULT_SOURCE = GeoJsonSourceId("polylines")
    }
}

/** The GeoJSON source that polygons are kept in. */
internal class GeoJsonShapeSource(private val geoJsonService: GeoJsonService) {
    val source: GeoJsonSource
        get() = geoJsonService.getSource(GeoJsonSourceId("polygons"))
}

/** The GeoJSON source that polygon overlays are read from. */
internal class GeoJsonPolygonReader(private val geoJsonService: GeoJsonService) {
    val source: GeoJsonSource
        get() = geoJsonService.getSource(GeoJsonSourceId("polygon-overlays"))
}
