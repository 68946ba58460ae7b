package com.obsatro.sdk.search.model.geometry

import com.obsatro.sdk.geojson.feature.FeatureCollection

/**
 * A set of properties that represents single geometry data metadata.
 *
 * @param id The identifier of the geometry.
 * @param data The raw geometry data GeoJSON [FeatureCollection].
 */
public data class GeometryData(
    val id: String,
    val data: FeatureCollection,
)
