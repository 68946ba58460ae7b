/*
 * Draws an exit icon, chosen for left or right at construction, followed by the content text
 * inside a rounded sign. The text width and the icon's aspect ratio are measured to size the
 * surface. The background, icon and text are then drawn in that order, and the bitmap is captured
 * before disposal.
 */
package com.obsatro.sdk.asset.internal.sign

import com.obsatro.sdk.asset.StyleMode
import com.obsatro.sdk.asset.internal.common.DrawingSurface
import com.obsatro.sdk.asset.internal.common.ProviderFonts
import com.obsatro.sdk.asset.roadshield.MR
import com.obsatro.sdk.common.graphics.Bitmap

/**
 * Class responsible for generating a bitmap of a general sign.
 */
internal class SignWithIconGenerator(
    exitOnLeft: Boolean,
    private val surface: DrawingSurface,
    private val scalingFactor: Float,
    private val styleMode: StyleMode,
    private val colors: SignColors,
) : SignGenerator {
    private val signHeight = 36 * scalingFactor
    private val iconHeight = 24 * scalingFactor
    private val elementSpacing = 8 * scalingFactor
    private val borderSize = 3 * scalingFactor
    private val contentFontSize = 24f * scalingFactor
    /**
     * The icon direction is fixed per instance, so every generate call uses the same icon.
     */
    private val exitIconId =
        if (exitOnLeft) {
            MR.images.exit_left
        } else {
            MR.images.exit_right
        }

    /**
     * Generate a sign bitmap for the given text and direction.
     */
    override fun generate(content: String): Bitmap {
        // textWidth depends on the current font, so the font is set before measuring.
        surface.setFont(ProviderFonts.contentFont, contentFontSize)
        val textWidth = surface.textWidth(content)

        // The icon keeps its aspect ratio at a height of 24 units, so a ratio of 1 at scale 1
        // gives a width of 24.
        val iconWidth = surface.imageAspectRatio(exitIconId) * iconHeight

        // At scale 1, with an icon 24 wide and text 40 wide, the width is 3+8+24+8+40+8+3 = 94.
        surface.initialiseSurface(
            width = borderSize + elementSpacing + iconWidth + elementSpacing + textWidth + elementSpacing + borderSize,
            height = signHeight,
        )

        surface.drawRoundedRectangle(
            backgroundColor = colors.background.color(styleMode),
            borderColor = colors.border.color(styleMode),
            scalingFactor = scalingFactor,
        )
        // The icon is tinted with the content color and vertically centred at (36-24)/2 = 6.
        surface.drawImage(
            resourceId = exitIconId,
            color = colors.content.color(styleMode),
            height = iconHeight,
            left = borderSize + elementSpacing,
            top = (signHeight - iconHeight) / 2,
        )
        surface.setFont(ProviderFonts.contentFont, contentFontSize)

        // The text starts one spacing after the icon, which is 3+8+24+8 = 43 in the example.
        surface.drawVerticallyCentredText(
            text = content,
            textColor = colors.content.color(styleMode),
            left = borderSize + elementSpacing + iconWidth + elementSpacing,
        )

        return surface.generateBitmap().also {
            surface.dispose()
        }
    }
}
