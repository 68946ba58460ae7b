// Stand-in for a missing part of the SDK: the exit sign generators of com.obsatro.sdk.asset.internal.sign
// (SignGenerator, SignColors, SignGeneratorFactory).
package com.obsatro.sdk.asset.internal.sign

import com.obsatro.sdk.asset.StyleMode
import com.obsatro.sdk.asset.internal.common.ColorPalette
import com.obsatro.sdk.asset.internal.common.DrawingSurface
import com.obsatro.sdk.asset.internal.common.StyleModeColors
import com.obsatro.sdk.common.graphics.Bitmap

/**
 * Draws a sign with a text on it.
 */
internal interface SignGenerator {
    fun generate(content: String): Bitmap
}

/**
 * The colors of a sign.
 */
internal data class SignColors(
    val background: StyleModeColors,
    val content: StyleModeColors,
    val border: StyleModeColors,
)

/**
 * Picks the exit sign of the country an icon reference names: Japanese and South Korean signs of
 * their own, an "EXIT" label on green in the USA and Canada, and an exit arrow elsewhere. The sign
 * points left when the reference says so.
 */
internal object SignGeneratorFactory {
    private val GREEN_SIGN = SignColors(ColorPalette.GREEN2, ColorPalette.WHITE, ColorPalette.WHITE)
    private val BLUE_SIGN = SignColors(ColorPalette.BLUE2, ColorPalette.WHITE, ColorPalette.WHITE)

    fun create(reference: String, scalingFactor: Float, styleMode: StyleMode, drawingSurface: DrawingSurface): SignGenerator {
        val exitOnLeft = reference.contains("left")
        return when {
            reference.contains("-jpn") -> JapaneseExitSignGenerator(drawingSurface, scalingFactor, styleMode, GREEN_SIGN)
            reference.contains("-kor") -> SouthKoreanExitSignGenerator(drawingSurface, scalingFactor, styleMode, BLUE_SIGN)
            reference.contains("-usa") || reference.contains("-can") ->
                SignWithLabelGenerator(exitOnLeft, drawingSurface, scalingFactor, styleMode, GREEN_SIGN)
            else -> SignWithIconGenerator(exitOnLeft, drawingSurface, scalingFactor, styleMode, BLUE_SIGN)
        }
    }
}
