// Stand-in for a missing part of the SDK: conversions between the engine's rendered features and
// the SDK's.
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.geojson.feature.Feature
import com.obsatro.sdk.geojson.feature.Properties
import com.obsatro.sdk.map.display.common.PrimitiveId
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions
import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature
import com.obsatro.sdk.maps.display.engine.QueryOptions
import com.obsatro.sdk.maps.display.engine.json.JsonValueView
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

internal fun RenderedFeatureQueryOptions.toApiOptions() = QueryOptions(layerNames)

internal fun List<com.obsatro.sdk.maps.display.engine.RenderedFeature>.toRenderedFeatures(): List<RenderedFeature> = map {
    RenderedFeature(it.layerName, it.featureId?.let(::PrimitiveId), Feature(null, it.properties?.let(::Properties)))
}

/** The JSON value as kotlinx JSON. */
internal fun JsonValueView.toJsonElement(): JsonElement = when (val v = value) {
    null -> JsonNull
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    else -> Json.parseToJsonElement(v.toString())
}
