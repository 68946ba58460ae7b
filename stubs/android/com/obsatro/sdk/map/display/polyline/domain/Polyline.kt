// Stand-in for a missing part of the SDK: a polyline as the map's services keep it.
package com.obsatro.sdk.map.display.polyline.domain

import com.obsatro.sdk.common.event.Event
import com.obsatro.sdk.geojson.feature.Properties
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonSourceId
import java.util.concurrent.atomic.AtomicLong

@JvmInline
value class PolylineId(val value: Long = nextId.incrementAndGet()) {
    private companion object {
        val nextId = AtomicLong()
    }
}

/** A line through [geometry]; a GeoJSON one lives in the source [sourceId] with its [properties]. */
data class Polyline(
    val id: PolylineId,
    val geometry: List<GeoPoint>,
    val sourceId: GeoJsonSourceId? = null,
    val properties: Properties = Properties(),
    val dashed: Boolean = false,
    val selected: Boolean = false,
)

interface PolylineEvent : Event

/** Draws polylines on the map. */
interface PolylineClient {
    fun add(polyline: Polyline)

    fun remove(polyline: Polyline)

    fun clear()
}
