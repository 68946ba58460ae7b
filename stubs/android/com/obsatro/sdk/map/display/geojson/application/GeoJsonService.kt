// Stand-in for a missing part of the SDK: the GeoJSON sources of a map, made when first asked for.
package com.obsatro.sdk.map.display.geojson.application

import com.obsatro.sdk.map.display.geojson.GeoJsonSource
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonClient
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonSourceId

class GeoJsonService internal constructor(private val geoJsonClient: GeoJsonClient) : AutoCloseable {
    private val sources = mutableMapOf<GeoJsonSourceId, GeoJsonSource>()
    private var closed = false

    /** The source with the id; it stays across style changes. */
    fun getSource(sourceId: GeoJsonSourceId): GeoJsonSource {
        check(!closed) { "Instance has been closed." }
        return sources.getOrPut(sourceId) { GeoJsonSource(sourceId.value, geoJsonClient, true) }
    }

    override fun close() {
        if (closed) return
        sources.values.forEach { it.close() }
        sources.clear()
        closed = true
    }
}
