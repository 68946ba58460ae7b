// Stand-in for a missing part of the SDK: a feature drawn on the map as the map's services see it.
package com.obsatro.sdk.map.display.renderedfeature.domain

import com.obsatro.sdk.geojson.feature.Feature
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.PrimitiveId
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions

/** The [feature] drawn in [layerName]; [primitiveId] names the route, marker ... it draws, if any. */
data class RenderedFeature(
    val layerName: String,
    val primitiveId: PrimitiveId?,
    val feature: Feature,
)

/** Finds the features drawn on the map. */
interface RenderedFeatureClient {
    suspend fun renderedFeatures(point: GeoPoint, options: RenderedFeatureQueryOptions): List<RenderedFeature>

    suspend fun renderedFeatures(box: GeoBoundingBox, options: RenderedFeatureQueryOptions): List<RenderedFeature>
}
