/*
 * Returns a new list with only the layers whose isPrimitive is false, in their original order.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.style.domain.Layer

internal class NonPrimitiveLayerFilter : Function1<List<Layer>, List<Layer>> {

    override fun invoke(layers: List<Layer>): List<Layer> = layers.filter {
        !it.isPrimitive
    }

    internal companion object {
        val instance = NonPrimitiveLayerFilter()
    }
}
