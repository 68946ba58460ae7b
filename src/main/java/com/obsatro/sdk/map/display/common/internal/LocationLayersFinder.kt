/*
 * Stateless function object that returns what findLocationLayers gives for the passed style.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.style.domain.CompoundStyle

internal object LocationLayersFinder : (CompoundStyle) -> Any? {
    override fun invoke(style: CompoundStyle) = style.findLocationLayers()
}
