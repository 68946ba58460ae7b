// Stand-in for a missing part of the SDK: com.obsatro.sdk.geojson.feature.FeatureCollection.
package com.obsatro.sdk.geojson.feature

import com.obsatro.sdk.geojson.GeoJsonObject
import com.obsatro.sdk.location.GeoBoundingBox

/**
 * A GeoJSON feature collection.
 */
public data class FeatureCollection(
    val features: List<Feature>,
    override val boundingBox: GeoBoundingBox? = null,
) : GeoJsonObject
