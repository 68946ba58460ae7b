/*
 * Wraps a StyleLayerResolver as a function that returns whatever resolve gives for a
 * CompoundStyle.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.style.domain.CompoundStyle

internal class CompoundStyleLayersMapper(
    private val resolver: StyleLayerResolver,
) : (CompoundStyle) -> Any? {
    override fun invoke(style: CompoundStyle) = resolver.resolve(style)
}
