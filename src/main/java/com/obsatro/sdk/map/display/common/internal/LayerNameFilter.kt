/*
 * Predicate that keeps a rendered feature only when its layer name is in the given set; an empty
 * set rejects every feature.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature

internal class LayerNameFilter(private val layerNames: Set<String>) :
    (RenderedFeature) -> Boolean {
    override fun invoke(renderedFeature: RenderedFeature): Boolean {
        return renderedFeature.layerName in layerNames
    }
}
