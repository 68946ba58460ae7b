// Stand-in for a missing part of the SDK: GeoJSON sources as the map keeps them.
package com.obsatro.sdk.map.display.geojson.domain

/** The id of a GeoJSON source. */
@JvmInline
value class GeoJsonSourceId(val value: String)

/** The id of a feature within its source. */
@JvmInline
value class GeoJsonFeatureId(val value: Long)

/** The GeoJSON text of one feature. */
@JvmInline
value class GeoJsonFeatureContent(val value: String)

/** The GeoJSON text of a whole source. */
@JvmInline
value class GeoJsonSourceContent(val value: String)

/** Puts GeoJSON sources on the map. */
interface GeoJsonClient {
    /** Sets the content of the source [sourceId]; a [persistent] one stays across style changes. */
    fun setGeoJsonSource(sourceId: String, content: GeoJsonSourceContent, persistent: Boolean)

    fun clearGeoJsonSource(sourceId: String)
}
