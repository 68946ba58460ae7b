/*
 * Accepts a layer whose metadata contains a match for either of DefaultStyleSelector's two layer
 * metadata regexes.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.style.domain.Layer

internal object MetadataMatchPredicate : (Layer) -> Boolean {
    override fun invoke(layer: Layer) =
        layer.metadata.contains(DefaultStyleSelector.layerMetadataRegex) ||
                layer.metadata.contains(DefaultStyleSelector.alternativeLayerMetadataRegex)
}
