package com.obsatro.sdk.geojson

import com.obsatro.sdk.geojson.annotation.ExperimentalGeoJsonApi
import com.obsatro.sdk.geojson.feature.Properties
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Converts a [Map] of [String] keys and values to a [Properties] object.
 */
@ExperimentalGeoJsonApi
public fun Map<String, String>.toGeoJsonProperties(): Properties =
    JsonObject(mapValues { JsonPrimitive(it.value) }).toString().let { Properties(it) }

/**
 * Converts an [Int] to a [String] for use in GeoJSON colors.
 *
 * The [Int] is split into its red, green and blue components and formatted as `rgb(r, g, b)`.
 *
 * @return [String]: A color representation.
 */
public fun Int.toGeoJsonRgbColor(): String {
    // Bits above 23, such as alpha, are dropped. For example, 0xFF336699 gives "rgb(51, 102,
    // 153)".
    val r = this shr 16 and 0xFF
    val g = this shr 8 and 0xFF
    val b = this and 0xFF
    return "rgb($r, $g, $b)"
}
