/*
 * Predicate that is true for any layer whose name equals the stored layer's name.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.style.domain.Layer

internal class LayerNameMatcher(private val layer: Layer) : (Layer) -> Boolean {
    override fun invoke(it: Layer) = it.name == layer.name
}
