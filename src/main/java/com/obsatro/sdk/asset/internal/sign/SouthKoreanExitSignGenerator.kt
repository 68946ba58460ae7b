/*
 * Renders a sign bitmap with the content text in a filled panel on the left and a tinted
 * exit-right arrow on the right, separated by a border-coloured bar and framed by a rounded
 * border. Every size comes from a fixed base value multiplied by scalingFactor, and each colour is
 * resolved for the current styleMode. The shared surface is initialised, drawn on in a fixed order
 * and disposed within a single generate call.
 */
package com.obsatro.sdk.asset.internal.sign

import com.obsatro.sdk.asset.StyleMode
import com.obsatro.sdk.asset.internal.common.ColorPalette
import com.obsatro.sdk.asset.internal.common.DrawingSurface
import com.obsatro.sdk.asset.internal.common.ProviderFonts
import com.obsatro.sdk.asset.roadshield.MR
import com.obsatro.sdk.common.graphics.Bitmap

internal class SouthKoreanExitSignGenerator(
    private val surface: DrawingSurface,
    private val scalingFactor: Float,
    private val styleMode: StyleMode,
    private val colors: SignColors,
) : SignGenerator {
    override fun generate(content: String): Bitmap {
        surface.setFont(ProviderFonts.contentFont, contentFontSize)
        // The text is measured with the same font and size later used to draw it, so the left
        // panel fits the text exactly.
        val contentWidth = surface.textWidth(content)

        val arrowHeight = iconHeight
        // The arrow keeps the image's aspect ratio at the fixed icon height; for example, a ratio
        // of 1.5 at scale 1 gives 24 * 1.5 = 36.
        val arrowWidth = arrowHeight * surface.imageAspectRatio(MR.images.exit_right)

        // The width is three borders, four spacings, the text and the arrow; at scale 1 with text
        // 50 and arrow 24 that is 9 + 32 + 50 + 24 = 115.
        surface.initialiseSurface(
            width = borderSize + elementSpacing + contentWidth + elementSpacing + borderSize + elementSpacing + arrowWidth + elementSpacing + borderSize,
            height = signHeight,
        )

        surface.drawFilledRectangle(
            fillColor = colors.background.color(styleMode),
            left = borderSize / 2f,
            top = borderSize / 2f,
            right = borderSize + elementSpacing + contentWidth + elementSpacing,
            bottom = signHeight - borderSize / 2f,
        )

        // The divider bar starts right where the text panel ends; with text 50 at scale 1 it spans
        // 69 to 72, and the arrow starts at 80.
        surface.drawFilledRectangle(
            fillColor = colors.border.color(styleMode),
            left = (elementSpacing + borderSize + elementSpacing + contentWidth),
            top = borderSize / 2f,
            right = (elementSpacing + borderSize + elementSpacing + contentWidth) + borderSize,
            bottom = signHeight - borderSize / 2f,
        )

        // Borders later so that they are drawn over elements
        surface.drawRoundedRectangle(
            backgroundColor = ColorPalette.TRANSPARENT.color(styleMode),
            borderColor = colors.border.color(styleMode),
            scalingFactor = scalingFactor,
        )

        // This re-applies the content font so the drawn text matches the width measured at the
        // start.
        surface.setFont(ProviderFonts.contentFont, contentFontSize)

        surface.drawVerticallyCentredText(
            text = content,
            textColor = colors.content.color(styleMode),
            left = borderSize + elementSpacing,
        )

        surface.drawImage(
            resourceId = MR.images.exit_right,
            color = colors.content.color(styleMode),
            height = arrowHeight,
            left = (borderSize + elementSpacing + contentWidth + elementSpacing + borderSize + elementSpacing),
            top = (signHeight - arrowHeight) / 2,
        )

        return surface.generateBitmap().also {
            surface.dispose()
        }
    }

    private val signHeight: Float = 36 * scalingFactor
    private val iconHeight = 24 * scalingFactor
    private val elementSpacing = 8 * scalingFactor
    private val borderSize = 3 * scalingFactor
    private val contentFontSize = 24f * scalingFactor
}
