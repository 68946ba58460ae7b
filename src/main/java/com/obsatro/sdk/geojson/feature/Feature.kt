package com.obsatro.sdk.geojson.feature

import com.obsatro.sdk.geojson.GeoJsonObject
import com.obsatro.sdk.geojson.annotation.ExperimentalGeoJsonApi
import com.obsatro.sdk.geojson.geometry.Geometry
import com.obsatro.sdk.geojson.toGeoJsonProperties
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.logging.logger.Logger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 *
 * Feature represents an object containing a GeoJSON [geometry]
 * and the [properties] of a given instance.
 *
 * @property geometry Geometry object of a specific GeoJSON [Geometry] type.
 * @property properties Properties containing the main attributes of a [Feature].
 * @property boundingBox Optional [GeoBoundingBox] defining the specific area covered by this [Feature].
 */
public data class Feature(
    val geometry: Geometry?,
    val properties: Properties?,
    override val boundingBox: GeoBoundingBox? = null,
) : GeoJsonObject {

    /**
     * Creates a copy of the [Feature] with the specified properties modified.
     *
     * @param block A lambda to modify the properties
     */
    @ExperimentalGeoJsonApi
    public fun copyWithProperties(block: (MutableMap<String, String>) -> Unit): Feature {
        // Every value is flattened to a String. Non-string primitives and arrays keep their JSON
        // text, so after the round trip a number 5 becomes the string "5".
        val propertiesMap = mutableMapOf<String, String>()

        // Parse existing properties if available
        properties?.json
            ?.let { original -> if (original.isBlank() || original == "{}") null else original }
            ?.let { Json.Default.parseToJsonElement(it).jsonObject }
            ?.forEach { (key, value) ->
                if (value is JsonObject) {
                    // Nested objects cannot be flattened into the String map, so they abort the
                    // whole copy. Arrays are not rejected; they fall through to the else branch.
                    throw IllegalArgumentException(
                        "Nested JSON objects are not supported in GeoJSON `Properties` when using `Feature.copyWithProperties`. Parse the properties manually.",
                    )
                }
                when {
                    // Null values are dropped, so those keys are absent from the copied
                    // properties.
                    value is JsonNull -> {
                        Logger.d(TAG) { "Ignored null value for property: $key" }
                    }
                    // content is already unquoted, so the string text is copied as is.
                    value is JsonPrimitive && value.isString ->
                        propertiesMap[key] = value.content
                    else ->
                        propertiesMap[key] = value.toString()
                }
            }

        // Apply modifications through the block
        block(propertiesMap)

        // Create a new GeoJsonProperties from updated properties
        return copy(properties = propertiesMap.toGeoJsonProperties())
    }

    private companion object {
        val TAG = Feature::class
        const val JSON_STRING_DELIMITER = "\""
    }
}
