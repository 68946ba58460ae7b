/*
 * Builds, only when invoked, a log message for a point rendered-feature query, showing the point,
 * the options and the returned features through their string forms.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions
import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature

internal class RenderedFeaturesPointLog(
    private val point: GeoPoint,
    private val options: RenderedFeatureQueryOptions,
    private val features: List<RenderedFeature>,
) : () -> String {
    override fun invoke(): String = "getRenderedFeatures(geoPoint=$point, options=$options)=$features"
}
