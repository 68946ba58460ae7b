/*
 * Renders text centred inside a rounded rectangle, using background, border and content colors
 * from SignColors for the style mode. The text is measured first so the surface can be sized to
 * fit it. The bitmap is taken before the surface is disposed.
 */
package com.obsatro.sdk.asset.internal.sign

import com.obsatro.sdk.asset.StyleMode
import com.obsatro.sdk.asset.internal.common.DrawingSurface
import com.obsatro.sdk.asset.internal.common.ProviderFonts
import com.obsatro.sdk.common.graphics.Bitmap

/**
 * Class responsible for generating a bitmap of a general sign.
 */
internal class SignWithBorderGenerator(
    private val surface: DrawingSurface,
    private val scalingFactor: Float,
    private val styleMode: StyleMode,
    private val colors: SignColors,
) : SignGenerator {
    private val signHeight = 36 * scalingFactor
    private val elementSpacing = 8 * scalingFactor
    private val borderSize = 3 * scalingFactor
    private val contentFontSize = 24f * scalingFactor

    /**
     * Generates a sign bitmap for the given text.
     */
    override fun generate(content: String): Bitmap {
        // The font must be current before textWidth measures the text.
        surface.setFont(ProviderFonts.contentFont, contentFontSize)
        val textWidth = surface.textWidth(content)

        // The width is the text plus spacing and border on each side. Text 40 wide at scale 1
        // gives 3+8+40+8+3 = 62, with a height of 36.
        surface.initialiseSurface(
            width = borderSize + elementSpacing + textWidth + elementSpacing + borderSize,
            height = signHeight,
        )

        surface.drawRoundedRectangle(
            backgroundColor = colors.background.color(styleMode),
            borderColor = colors.border.color(styleMode),
            scalingFactor = scalingFactor,
        )
        // The measuring font is applied again before drawing, so the text fits the computed width.
        surface.setFont(ProviderFonts.contentFont, contentFontSize)
        surface.drawCenteredText(
            text = content,
            textColor = colors.content.color(styleMode),
        )

        // The bitmap is captured first, because dispose deallocates the backing surface.
        return surface.generateBitmap().also {
            surface.dispose()
        }
    }
}
