package com.obsatro.sdk.asset.internal.roadshield

import com.obsatro.sdk.asset.internal.common.ColorPalette
import com.obsatro.sdk.asset.internal.common.StyleModeColors

/**
 * Object responsible for mapping color names to StyleModeColors.
 */
internal object RoadShieldColors {
    /**
     * Returns an immutable map containing the mapping of color names to StyleModeColors.
     */
    @Suppress("MagicNumber")
    val colors: Map<String, StyleModeColors> =
        mapOf(
            "white" to ColorPalette.WHITE,
            "black" to ColorPalette.BLACK,
            "green2" to ColorPalette.GREEN2,
            "green3" to ColorPalette.GREEN3,
            "yellow1" to ColorPalette.YELLOW1,
            "yellow2" to ColorPalette.YELLOW2,
            "yellow3" to ColorPalette.YELLOW3,
            "blue1" to ColorPalette.BLUE1,
            "blue2" to ColorPalette.BLUE2,
            "blue3" to ColorPalette.BLUE3,
            "grey1" to ColorPalette.GREY1,
            "grey2" to ColorPalette.GREY2,
            "brown1" to ColorPalette.BROWN1,
            "brown2" to ColorPalette.BROWN2,
            "red" to ColorPalette.RED,
            "orange" to ColorPalette.ORANGE,
            "accent1" to ColorPalette.ACCENT1,
        )

    /**
     * Returns a set of color names.
     */
    val colorNames: Set<String> = colors.keys
}
