// Stand-in for a missing part of the SDK: draws markers on the map engine, each as a point with its
// composed image in the "marker" layer.
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.common.PrimitiveId
import com.obsatro.sdk.map.display.marker.domain.Marker
import com.obsatro.sdk.map.display.marker.domain.MarkerClient
import com.obsatro.sdk.map.display.marker.domain.MarkerId
import com.obsatro.sdk.maps.display.engine.Coordinate
import com.obsatro.sdk.maps.display.engine.Feature
import com.obsatro.sdk.maps.display.engine.FeatureStyle
import com.obsatro.sdk.maps.display.engine.Geometry
import com.obsatro.sdk.maps.display.engine.Map as NativeMap

/** The engine layer of markers. */
internal class MarkerAdapter(map: NativeMap) {
    val layer: Handle = map.addLayer(MARKER_LAYER)

    companion object {
        const val MARKER_LAYER = "marker"
    }
}

internal class DefaultMarkerClient(private val adapter: MarkerAdapter) : MarkerClient {
    private val markers = mutableMapOf<MarkerId, Marker>()

    override fun add(marker: Marker) {
        markers[marker.id] = marker
        draw(marker)
    }

    override fun remove(id: MarkerId) {
        markers.remove(id)
        adapter.layer.removeFeature(id.value)
    }

    override fun show(id: MarkerId) {
        markers[id]?.let { draw(it.show()) }
    }

    override fun hide(id: MarkerId) {
        markers[id]?.let { draw(it.hide()) }
    }

    override fun findMarkerId(primitiveId: PrimitiveId): MarkerId? = MarkerId(primitiveId.value).takeIf { it in markers }

    private fun draw(marker: Marker) {
        val image = marker.image ?: marker.pinImageDescriptor
        adapter.layer.setFeature(
            Feature(
                marker.id.value,
                Geometry.PointGeometry(Coordinate(marker.coordinate.latitude, marker.coordinate.longitude)),
                FeatureStyle(
                    color = MARKER_COLOR,
                    image = image.bitmap,
                    anchorX = marker.placementAnchor.x,
                    anchorY = marker.placementAnchor.y,
                    label = marker.label?.text,
                ),
                visible = marker.isVisible,
            ),
        )
    }

    private companion object {
        const val MARKER_COLOR = 0xFFE53935.toInt()
    }
}
