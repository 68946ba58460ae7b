// Stand-in for a missing part of the SDK: com.obsatro.sdk.geojson.feature.Properties.
package com.obsatro.sdk.geojson.feature

/**
 * The properties of a GeoJSON feature, as their JSON object text.
 */
public data class Properties(val json: String = "{}")
