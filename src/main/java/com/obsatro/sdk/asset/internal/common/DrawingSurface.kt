package com.obsatro.sdk.asset.internal.common

import com.obsatro.sdk.common.graphics.Bitmap

import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource

/**
 * Stateful surface shared by generators. Each initialiseSurface starts a new image, generateBitmap
 * returns it, and dispose resets it for the next call. Generators always set the font before
 * textWidth so the measured width matches the drawn text. They set the font again after
 * initialising, so nothing relies on it surviving initialiseSurface.
 */
internal interface DrawingSurface {
    /**
     * Convert current surface into a bitmap
     */
    fun generateBitmap(): Bitmap

    /**
     * Initialise drawing surface with given resource
     */
    fun initialiseSurface(resourceId: ImageResource)

    /**
     * Initialise drawing surface with given width and height
     */
    fun initialiseSurface(
        width: Float,
        height: Float,
    )

    /**
     * Draw text with given color at center of current surface
     */
    fun drawCenteredText(
        text: String,
        textColor: Int,
    )

    /**
     * Draw vertically centred text with given color, starting at given left position
     */
    fun drawVerticallyCentredText(
        text: String,
        textColor: Int,
        left: Float,
    )

    /**
     * Apply given font to drawing surface
     */
    fun setFont(
        font: FontResource,
        textSize: Float,
    )

    /**
     * Draw image with specified height and given color at given left and top position
     */
    fun drawImage(
        resourceId: ImageResource,
        color: Int,
        height: Float,
        left: Float,
        top: Float,
    )

    /**
     * Draw rectangle with given parameters
     */
    fun drawFilledRectangle(
        fillColor: Int,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    )

    /**
     * Draw rounded rectangle with background color, border color and given scaling factor
     */
    fun drawRoundedRectangle(
        backgroundColor: Int,
        borderColor: Int,
        scalingFactor: Float,
    )

    /**
     * Returns width resulting in rendering given text with current font
     */
    fun textWidth(text: String): Float

    /**
     * Returns aspect ratio of image with given ID
     */
    fun imageAspectRatio(resourceId: ImageResource): Float

    /**
     * Deallocate and reset backing drawing surface
     */
    fun dispose()
}
