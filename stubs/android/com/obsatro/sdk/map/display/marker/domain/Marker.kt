// Stand-in for a missing part of the SDK: a marker as the map's services keep it.
package com.obsatro.sdk.map.display.marker.domain

import com.obsatro.sdk.common.event.Event
import com.obsatro.sdk.geojson.feature.Properties
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.PrimitiveId
import com.obsatro.sdk.map.display.common.screen.PointF
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonSourceId
import com.obsatro.sdk.map.display.image.Image
import com.obsatro.sdk.map.display.image.ImageDescriptor
import com.obsatro.sdk.map.display.marker.Label
import java.util.concurrent.atomic.AtomicLong

@JvmInline
value class MarkerId(val value: Long = nextId.incrementAndGet()) {
    /** The id the pin image is registered under. */
    fun pinImageId() = "marker-$value-pin"

    /** The id the composed marker image is registered under. */
    fun markerImageId() = "marker-$value"

    override fun toString() = value.toString()

    private companion object {
        val nextId = AtomicLong()
    }
}

/**
 * A marker: a pin image at [coordinate] with an optional icon and shield on it, or a point of the
 * GeoJSON source [geoJsonSourceId]. [image] is the composed picture drawn on the map.
 */
data class Marker(
    val id: MarkerId,
    val coordinate: GeoPoint,
    val pinImage: Image?,
    val pinImageDescriptor: ImageDescriptor,
    val image: ImageDescriptor?,
    val pinIconImage: Image? = null,
    val pinIconAnchor: PointF = PointF(0.5f, 0.5f),
    val shieldImage: Image? = null,
    val shieldImageAnchor: PointF = PointF(0.5f, 0.5f),
    val placementAnchor: PointF = PointF(0.5f, 1f),
    val label: Label? = null,
    val tag: String? = null,
    val balloonText: String? = null,
    val isVisible: Boolean = true,
    val isSelected: Boolean = false,
    val geoJsonSourceId: GeoJsonSourceId? = null,
    val geoJsonProperties: Properties? = null,
) {
    fun show() = copy(isVisible = true)

    fun hide() = copy(isVisible = false)

    fun select() = copy(isSelected = true)

    fun deselect() = copy(isSelected = false)
}

/** Events of the markers on the map. */
interface MarkerEvent : Event

/** Draws markers on the map. */
interface MarkerClient {
    fun add(marker: Marker)

    fun remove(id: MarkerId)

    fun show(id: MarkerId)

    fun hide(id: MarkerId)

    /** The marker drawn as the primitive with the id, if any. */
    fun findMarkerId(primitiveId: PrimitiveId): MarkerId?
}
