package com.obsatro.sdk.asset.internal.sign

import com.obsatro.sdk.asset.internal.common.ColorPalette
import com.obsatro.sdk.asset.internal.common.DrawingSurface
import com.obsatro.sdk.asset.internal.common.ProviderFonts
import com.obsatro.sdk.asset.roadshield.MR
import com.obsatro.sdk.common.graphics.Bitmap

internal class SouthKoreanExitSignGenerator(
    private val surface: DrawingSurface,
    private val scalingFactor: Float,
    private val styleMode: Int,
    private val colors: SignColors,
) : SignGenerator {
    override fun generate(content: String): Bitmap {
        surface.setFont(ProviderFonts.contentFont, contentFontSize)
        val contentWidth = surface.textWidth(content)

        val arrowHeight = iconHeight
        // Width follows the image's aspect ratio so the arrow keeps its shape at the chosen
        // height.
        val arrowWidth = arrowHeight * surface.imageAspectRatio(MR.images.exit_right)

        // Width is border, spacing, text, spacing, divider, spacing, arrow, spacing, border. At
        // scalingFactor 1 that is 3+8+w+8+3+8+a+8+3 = w + a + 41.
        surface.initialiseSurface(
            width = borderSize + elementSpacing + contentWidth + elementSpacing + borderSize + elementSpacing + arrowWidth + elementSpacing + borderSize,
            height = signHeight,
        )

        // The background covers only the text half, from the border centre line up to the divider.
        surface.drawFilledRectangle(
            color = colors.background.color(styleMode),
            x1 = borderSize / 2f,
            y1 = borderSize / 2f,
            x2 = borderSize + elementSpacing + contentWidth + elementSpacing,
            y2 = signHeight - borderSize / 2f,
        )

        // This is the divider between text and arrow: one borderSize wide, starting right after
        // the text and its trailing spacing.
        surface.drawFilledRectangle(
            color = colors.border.color(styleMode),
            x1 = (elementSpacing + borderSize + elementSpacing + contentWidth),
            y1 = borderSize / 2f,
            x2 = (elementSpacing + borderSize + elementSpacing + contentWidth) + borderSize,
            y2 = signHeight - borderSize / 2f,
        )

        // Borders later so that they are drawn over elements
        surface.drawRoundedRectangle(
            backgroundColor = ColorPalette.TRANSPARENT.color(styleMode),
            borderColor = colors.border.color(styleMode),
            borderWidth = scalingFactor,
        )

        surface.setFont(ProviderFonts.contentFont, contentFontSize)

        surface.drawVerticallyCentredText(
            text = content,
            color = colors.content.color(styleMode),
            startCoordinateX = borderSize + elementSpacing,
        )

        surface.drawImage(
            image = MR.images.exit_right,
            tint = colors.content.color(styleMode),
            desiredHeight = arrowHeight,
            startCoordinateX = (borderSize + elementSpacing + contentWidth + elementSpacing + borderSize + elementSpacing),
            startCoordinateY = (signHeight - arrowHeight) / 2,
        )

        // The bitmap is taken before dispose releases the surface.
        return surface.generateBitmap().also {
            surface.dispose()
        }
    }

    /**
     * At scalingFactor 2: height 72, icon and font 48, spacing 16, border 6.
     */
    private val signHeight: Float = 36 * scalingFactor
    private val iconHeight = 24 * scalingFactor
    private val elementSpacing = 8 * scalingFactor
    private val borderSize = 3 * scalingFactor
    private val contentFontSize = 24f * scalingFactor
}
