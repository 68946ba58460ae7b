/*
 * Draws a sign whose text sits inside a block filled with the border color, followed by the
 * exit_jp_left icon tinted in the border color, all framed by a rounded outline. The text width
 * and the icon's aspect ratio are measured first to size the surface. The fill, outline, text and
 * icon are then drawn in that order, and the surface is disposed after the bitmap is taken.
 */
package com.obsatro.sdk.asset.internal.sign

import com.obsatro.sdk.asset.StyleMode
import com.obsatro.sdk.asset.internal.common.ColorPalette
import com.obsatro.sdk.asset.internal.common.DrawingSurface
import com.obsatro.sdk.asset.internal.common.ProviderFonts
import com.obsatro.sdk.asset.roadshield.MR
import com.obsatro.sdk.common.graphics.Bitmap

/**
 * Generates specific japanese Exit sign bitmap.
 */
internal class JapaneseExitSignGenerator(
    private val surface: DrawingSurface,
    private val scalingFactor: Float,
    private val styleMode: StyleMode,
    private val colors: SignColors,
) : SignGenerator {
    /**
     * All dimensions are base units multiplied by scalingFactor, so at scale 2 the sign is 72
     * tall.
     */
    private val signHeight = 36 * scalingFactor
    private val iconHeight = 21 * scalingFactor
    private val elementSpacing = 8 * scalingFactor
    private val borderSize = 3 * scalingFactor
    private val contentFontSize = 24f * scalingFactor

    /**
     * @return bitmap of the Japanese Exit sign for the given content.
     */
    override fun generate(content: String): Bitmap {
        // textWidth measures with the current font, so the font must be set before measuring.
        surface.setFont(ProviderFonts.contentFont, contentFontSize)
        val textWidth = surface.textWidth(content)

        val fixedIconHeight = iconHeight
        // The icon keeps its aspect ratio at the fixed height, so a ratio of 2 at scale 1 gives a
        // width of 42.
        val iconWidth = surface.imageAspectRatio(MR.images.exit_jp_left) * iconHeight

        // Filled text block (border, spacing, text, spacing, border), then spacing, icon, spacing, border.
        // For example, at scale 1 with text 40 and aspect ratio 1: 3+8+40+8+3+8+21+8+3 = 102.
        surface.initialiseSurface(
            width = borderSize + elementSpacing + textWidth + elementSpacing + borderSize + elementSpacing + iconWidth + elementSpacing + borderSize,
            height = signHeight,
        )

        // The fill starts half a border in from the left, top and bottom, and its right edge ends
        // at the text block. With the example above it spans 1.5 to 62.
        surface.drawFilledRectangle(
            fillColor = colors.border.color(styleMode),
            left = borderSize / 2f,
            top = borderSize / 2f,
            right = borderSize + elementSpacing + textWidth + elementSpacing + borderSize,
            bottom = signHeight - (borderSize / 2f),
        )

        // The transparent background keeps the filled block visible underneath, so only the
        // rounded outline is added.
        surface.drawRoundedRectangle(
            backgroundColor = ColorPalette.TRANSPARENT.color(styleMode),
            borderColor = colors.border.color(styleMode),
            scalingFactor = scalingFactor,
        )

        // The font and size match the measurement, so the drawn text fits the width computed for
        // it.
        surface.setFont(ProviderFonts.contentFont, contentFontSize)
        // The text uses the content color so it stands out against the border-colored fill.
        surface.drawVerticallyCentredText(
            text = content,
            textColor = colors.content.color(styleMode),
            left = borderSize + elementSpacing,
        )
        // The icon's left edge is one spacing past the text block, which is 62+8 = 70 in the
        // example. It is vertically centred at (36-21)/2 = 7.5.
        surface.drawImage(
            resourceId = MR.images.exit_jp_left,
            color = colors.border.color(styleMode),
            height = fixedIconHeight,
            left = borderSize + elementSpacing + textWidth + elementSpacing + borderSize + elementSpacing,
            top = (signHeight - fixedIconHeight) / 2,
        )
        return surface.generateBitmap().also {
            surface.dispose()
        }
    }
}
