/*
 * Maps a style through withHiddenLayers, passing the ids of the layers that the given function
 * selects from that same style.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.style.domain.CompoundStyle
import com.obsatro.sdk.map.display.style.domain.Layer

internal class WithHiddenLayersMapper(
    private val function: (CompoundStyle) -> List<Layer>,
) : (CompoundStyle) -> CompoundStyle {
    override fun invoke(style: CompoundStyle) =
        style.withHiddenLayers(function(style).map(Layer::id))
}
