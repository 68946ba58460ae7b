// Stand-in for a missing part of the SDK: com.obsatro.sdk.geojson.GeoJsonObject and its JSON form
// (toGeoJsonObject, toJsonString).
package com.obsatro.sdk.geojson

import com.obsatro.sdk.geojson.feature.Feature
import com.obsatro.sdk.geojson.feature.FeatureCollection
import com.obsatro.sdk.geojson.feature.Properties
import com.obsatro.sdk.geojson.geometry.Geometry
import com.obsatro.sdk.geojson.geometry.LineString
import com.obsatro.sdk.geojson.geometry.Point
import com.obsatro.sdk.geojson.geometry.Polygon
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A GeoJSON object (RFC 7946): a feature, a feature collection or a geometry.
 */
public interface GeoJsonObject {
    public val boundingBox: GeoBoundingBox?
}

/**
 * Reads a GeoJSON text; throws IllegalArgumentException for a type it does not know.
 */
public fun String.toGeoJsonObject(): GeoJsonObject = Json.parseToJsonElement(this).jsonObject.toGeoJsonObject()

/**
 * The GeoJSON text of this object.
 */
public fun GeoJsonObject.toJsonString(): String = toJsonElement().toString()

private fun JsonObject.toGeoJsonObject(): GeoJsonObject {
    val box = this["bbox"]?.let { bbox ->
        val (west, south, east, north) = bbox.jsonArray.map { it.jsonPrimitive.double }
        GeoBoundingBox(GeoPoint(north, west), GeoPoint(south, east))
    }
    // Only five of the RFC 7946 types are read here; MultiPoint, MultiLineString, MultiPolygon and
    // GeometryCollection, which the standard also defines, end in the IllegalArgumentException.
    return when (val type = this["type"]?.jsonPrimitive?.content) {
        "Feature" -> Feature(
            geometry = this["geometry"]?.takeUnless { it is JsonNull }?.jsonObject?.toGeoJsonObject() as Geometry?,
            properties = this["properties"]?.takeUnless { it is JsonNull }?.let { Properties(it.toString()) },
            boundingBox = box,
        )
        "FeatureCollection" -> FeatureCollection(
            features = getValue("features").jsonArray.map { it.jsonObject.toGeoJsonObject() as Feature },
            boundingBox = box,
        )
        "Point" -> Point(getValue("coordinates").toPoint(), box)
        "LineString" -> LineString(getValue("coordinates").jsonArray.map { it.toPoint() }, box)
        "Polygon" -> Polygon(getValue("coordinates").jsonArray.map { ring -> ring.jsonArray.map { it.toPoint() } }, box)
        else -> throw IllegalArgumentException("Unsupported GeoJSON type: $type")
    }
}

/** GeoJSON positions are longitude first. */
private fun JsonElement.toPoint(): GeoPoint = jsonArray.let { GeoPoint(it[1].jsonPrimitive.double, it[0].jsonPrimitive.double) }

private fun GeoPoint.toJsonElement() = JsonArray(listOf(JsonPrimitive(longitude), JsonPrimitive(latitude)))

private fun GeoJsonObject.toJsonElement(): JsonObject {
    val members = linkedMapOf<String, JsonElement>()
    when (this) {
        is Feature -> {
            members["type"] = JsonPrimitive("Feature")
            members["geometry"] = geometry?.toJsonElement() ?: JsonNull
            members["properties"] = properties?.let { Json.parseToJsonElement(it.json) } ?: JsonNull
        }
        is FeatureCollection -> {
            members["type"] = JsonPrimitive("FeatureCollection")
            members["features"] = JsonArray(features.map { it.toJsonElement() })
        }
        is Point -> {
            members["type"] = JsonPrimitive("Point")
            members["coordinates"] = coordinates.toJsonElement()
        }
        is LineString -> {
            members["type"] = JsonPrimitive("LineString")
            members["coordinates"] = JsonArray(coordinates.map { it.toJsonElement() })
        }
        is Polygon -> {
            members["type"] = JsonPrimitive("Polygon")
            members["coordinates"] = JsonArray(coordinates.map { ring -> JsonArray(ring.map { it.toJsonElement() }) })
        }
        else -> throw IllegalArgumentException("Unsupported GeoJSON object: $this")
    }
    boundingBox?.let { box ->
        members["bbox"] = JsonArray(
            listOf(box.topLeft.longitude, box.bottomRight.latitude, box.bottomRight.longitude, box.topLeft.latitude).map(::JsonPrimitive),
        )
    }
    return JsonObject(members)
}
