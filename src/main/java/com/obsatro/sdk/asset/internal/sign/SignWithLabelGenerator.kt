/*
 * Draws a fixed label, either EXIT or LEFT EXIT depending on exitOnLeft, in the label font,
 * followed by the content in the content font, inside a rounded sign. Both strings are measured
 * first, each with its own font, to size the surface. Fonts are switched again before each draw,
 * so every string renders in the font it was measured with.
 */
package com.obsatro.sdk.asset.internal.sign

import com.obsatro.sdk.asset.StyleMode
import com.obsatro.sdk.asset.internal.common.DrawingSurface
import com.obsatro.sdk.asset.internal.common.ProviderFonts
import com.obsatro.sdk.common.graphics.Bitmap

/**
 * Class responsible for generating a bitmap of a general sign.
 */
internal class SignWithLabelGenerator(
    exitOnLeft: Boolean,
    private val surface: DrawingSurface,
    private val scalingFactor: Float,
    private val styleMode: StyleMode,
    private val colors: SignColors,
) : SignGenerator {
    private val signHeight = 36 * scalingFactor
    private val elementSpacing = 8 * scalingFactor
    private val contentFontSize = 24f * scalingFactor
    /**
     * The label uses the same size as the content; only the font weight differs.
     */
    private val labelFontSize = contentFontSize
    private val labelText =
        if (exitOnLeft) {
            LEFT_EXIT_LABEL
        } else {
            EXIT_LABEL
        }

    /**
     * Generate a sign bitmap for the given text and direction.
     */
    override fun generate(content: String): Bitmap {
        surface.setFont(ProviderFonts.contentFont, contentFontSize)
        val textWidth = surface.textWidth(content)

        // Switching fonts between the two measurements gives each string the width of its own
        // font.
        surface.setFont(ProviderFonts.labelFont, labelFontSize)
        val labelWidth = surface.textWidth(labelText)

        // Unlike the other generators, the width has no border term, only spacing, label, spacing,
        // text and spacing. A label 50 wide and text 40 wide at scale 1 give 8+50+8+40+8 = 114.
        surface.initialiseSurface(
            width = elementSpacing + labelWidth + elementSpacing + textWidth + elementSpacing,
            height = signHeight,
        )

        surface.drawRoundedRectangle(
            backgroundColor = colors.background.color(styleMode),
            borderColor = colors.border.color(styleMode),
            scalingFactor = scalingFactor,
        )
        // contentFontSize equals labelFontSize, so the label is drawn at its measured width.
        surface.setFont(ProviderFonts.labelFont, contentFontSize)
        surface.drawVerticallyCentredText(
            text = labelText,
            textColor = colors.content.color(styleMode),
            left = elementSpacing,
        )
        // The content font must be restored, because the label font is still current.
        surface.setFont(ProviderFonts.contentFont, contentFontSize)

        // The content begins one spacing after the label, which is 8+50+8 = 66 in the example.
        surface.drawVerticallyCentredText(
            text = content,
            textColor = colors.content.color(styleMode),
            left = elementSpacing + labelWidth + elementSpacing,
        )

        return surface.generateBitmap().also {
            surface.dispose()
        }
    }

    /**
     * These are the only two label strings; exitOnLeft selects between them at construction.
     */
    private companion object {
        private const val EXIT_LABEL = "EXIT"
        private const val LEFT_EXIT_LABEL = "LEFT EXIT"
    }
}
