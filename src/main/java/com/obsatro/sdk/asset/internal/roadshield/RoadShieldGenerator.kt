/*
 * Turns a route reference and its display text into a shield bitmap. RoadShieldAttributesGenerator
 * looks up an image and a text color name for the reference and style mode. When both resolve, the
 * text is drawn centred over that image. Otherwise a white sign with black content and a black
 * border is produced by SignWithBorderGenerator. Both paths share one surface in an initialise,
 * draw, capture, dispose sequence, so renders must not interleave.
 */
package com.obsatro.sdk.asset.internal.roadshield

import com.obsatro.sdk.asset.StyleMode
import com.obsatro.sdk.asset.internal.common.ColorPalette
import com.obsatro.sdk.asset.internal.common.DrawingSurface
import com.obsatro.sdk.asset.internal.common.ProviderFonts
import com.obsatro.sdk.asset.internal.common.ResourceLoader
import com.obsatro.sdk.asset.internal.sign.SignColors
import com.obsatro.sdk.asset.internal.sign.SignWithBorderGenerator
import com.obsatro.sdk.common.graphics.Bitmap

import dev.icerock.moko.resources.ImageResource

/**
 * Class responsible for generating a bitmap of a road shield.
 */
internal class RoadShieldGenerator(
    scalingFactor: Float,
    resourceLoader: ResourceLoader,
    private val styleMode: StyleMode,
    private val surface: DrawingSurface,
) {
    /**
     * The base size of 24 is scaled, so a factor of 2 gives 48.
     */
    private val contentFontSize = 24f * scalingFactor

    private val attributesGenerator =
        RoadShieldAttributesGenerator(
            resourceLoader = resourceLoader,
        )

    private val defaultShieldGenerator =
        SignWithBorderGenerator(
            scalingFactor = scalingFactor,
            styleMode = styleMode,
            colors =
                SignColors(
                    background = ColorPalette.WHITE,
                    content = ColorPalette.BLACK,
                    border = ColorPalette.BLACK,
                ),
            surface = surface,
        )

    private fun renderRoadShield(
        resourceId: ImageResource,
        text: String,
        textColor: Int,
    ): Bitmap {
        // The image resource sets the surface size, so the surface must be initialised before the
        // text is drawn.
        surface.initialiseSurface(resourceId)
        surface.setFont(ProviderFonts.contentFont, contentFontSize)
        surface.drawCenteredText(text, textColor)
        val bitmap = surface.generateBitmap()
        // The bitmap is captured before dispose, which deallocates the surface.
        surface.dispose()
        return bitmap
    }

    /**
     * Generates road shield bitmap for the given identifier, or falls back to a default bitmap if no image for identifier is found.
     */
    fun generate(
        reference: String,
        content: String,
    ): Bitmap =
        when (val roadShieldAttributes = attributesGenerator.generate(reference, styleMode)) {
            // There are no attributes for this reference and style mode, so a plain bordered sign
            // is drawn.
            null -> {
                defaultShieldGenerator.generate(content)
            }

            else -> {
                // A text color name missing from RoadShieldColors.colors falls back to the
                // bordered sign instead of failing.
                RoadShieldColors.colors[roadShieldAttributes.textColor]
                    ?.color(styleMode)
                    ?.let { textColor ->
                        renderRoadShield(roadShieldAttributes.imageResource, content, textColor)
                    } ?: defaultShieldGenerator.generate(content)
            }
        }
}
