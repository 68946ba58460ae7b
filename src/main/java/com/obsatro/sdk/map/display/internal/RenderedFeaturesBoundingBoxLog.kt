/*
 * Builds, only when invoked, a log message for a bounding-box rendered-feature query, showing the
 * box, the options and the returned features through their string forms.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions
import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature

internal class RenderedFeaturesBoundingBoxLog(
    private val boundingBox: GeoBoundingBox,
    private val options: RenderedFeatureQueryOptions,
    private val features: List<RenderedFeature>,
) : () -> String {
    override fun invoke(): String = "getRenderedFeatures(geoBoundingBox=$boundingBox, options=$options)=$features"
}
