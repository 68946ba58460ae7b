/*
 * Takes a compound style and returns the layers chosen by LayerSelectionPredicate whose isVisible
 * is false, in the order findLayers returns them.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.style.domain.CompoundStyle
import com.obsatro.sdk.map.display.style.domain.Layer

internal class InvisibleLayerFilter(private val owner: TrafficIncidentController) : (CompoundStyle) -> List<Layer> {

    override fun invoke(style: CompoundStyle) = style.findLayers(LayerSelectionPredicate).filterNot(Layer::isVisible)
}
