// Stand-in for a missing part of the SDK: querying the features drawn on the map.
package com.obsatro.sdk.map.display.renderedfeature

import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature as DomainRenderedFeature

/** Which layers a query looks at; empty means all. */
data class RenderedFeatureQueryOptions(val layerNames: Set<String> = emptySet())

/** A feature drawn on the map: the layer it is drawn in and its GeoJSON properties. */
class RenderedFeature internal constructor(private val feature: DomainRenderedFeature) {
    val layerName: String
        get() = feature.layerName

    val properties: String?
        get() = feature.feature.properties?.json

    override fun toString() = "RenderedFeature(layer=$layerName, properties=$properties)"
}

/** Told of the result of an asynchronous query. */
fun interface RenderedFeatureCallback {
    fun onSuccess(features: List<RenderedFeature>)
}

/** The rendered-feature part of the map's API. */
interface RenderedFeatureController {
    fun renderedFeatures(geoPoint: GeoPoint, options: RenderedFeatureQueryOptions): List<DomainRenderedFeature>

    fun renderedFeatures(geoPoint: GeoPoint, options: RenderedFeatureQueryOptions, callback: RenderedFeatureCallback): Cancellable

    fun renderedFeatures(geoBoundingBox: GeoBoundingBox, options: RenderedFeatureQueryOptions): List<DomainRenderedFeature>

    fun renderedFeatures(geoBoundingBox: GeoBoundingBox, options: RenderedFeatureQueryOptions, callback: RenderedFeatureCallback): Cancellable
}
