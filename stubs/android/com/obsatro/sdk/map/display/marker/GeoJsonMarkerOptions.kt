// Stand-in for a missing part of the SDK: a marker kept in a GeoJSON source.
package com.obsatro.sdk.map.display.marker

import com.obsatro.sdk.geojson.feature.Properties
import com.obsatro.sdk.location.GeoPoint

/** A point at [position] in the GeoJSON source [sourceId], with its GeoJSON [properties]. */
class GeoJsonMarkerOptions(
    val sourceId: String,
    val position: GeoPoint,
    val properties: Properties = Properties(),
)
