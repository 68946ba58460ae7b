// Stand-in for a missing part of the SDK: com.obsatro.sdk.asset.internal.roadshield.RoadShieldAttributesGenerator.
package com.obsatro.sdk.asset.internal.roadshield

import com.obsatro.sdk.asset.StyleMode
import com.obsatro.sdk.asset.internal.common.ResourceLoader
import dev.icerock.moko.resources.ImageResource

/**
 * A road shield's image and the name of the color its text is written in.
 */
internal data class RoadShieldAttributes(val imageResource: ImageResource, val textColor: String)

/**
 * Finds the image of a road shield. The shield images are named
 * "<reference>_<width>_<day|night>_<text color>", the width (2 to 4) being the number of characters
 * they fit; the narrowest one there is for the style is taken.
 */
internal class RoadShieldAttributesGenerator(private val resourceLoader: ResourceLoader) {

    fun generate(reference: String, styleMode: StyleMode): RoadShieldAttributes? {
        val time = if (styleMode == StyleMode.dark) "night" else "day"
        for (width in WIDTHS) {
            for (color in RoadShieldColors.colorNames) {
                resourceLoader.getImageResource("${reference}_${width}_${time}_$color")?.let { return RoadShieldAttributes(it, color) }
            }
        }
        return null
    }

    private companion object {
        private val WIDTHS = 2..4
    }
}
