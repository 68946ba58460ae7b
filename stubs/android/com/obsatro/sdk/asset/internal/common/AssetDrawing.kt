// Stand-in for a missing part of the SDK: the drawing helpers of com.obsatro.sdk.asset.internal.common
// (StyleModeColors, ResourceLoader, ImageAttributes).
package com.obsatro.sdk.asset.internal.common

import com.obsatro.sdk.asset.StyleMode
import dev.icerock.moko.resources.ImageResource

/**
 * A color for the day style and one for the night style.
 */
internal data class StyleModeColors(val main: Int, val dark: Int) {
    fun color(styleMode: StyleMode): Int = if (styleMode == StyleMode.dark) dark else main
}

/**
 * Finds the image resources of the icons by file name.
 */
internal interface ResourceLoader {
    /** The image named [fileName], or null if there is none. */
    fun getImageResource(fileName: String): ImageResource?
}

/**
 * An image as ARGB pixels, row by row.
 */
internal class ImageAttributes(val pixels: IntArray, val width: Int, val height: Int) {

    /** This image less its fully transparent rows and columns at the edges; all of it if it is all transparent. */
    fun removeTransparentBorder(): ImageAttributes {
        val rows = (0 until height).filter { y -> (0 until width).any { x -> alpha(x, y) != 0 } }
        val columns = (0 until width).filter { x -> (0 until height).any { y -> alpha(x, y) != 0 } }
        if (rows.isEmpty() || columns.isEmpty()) return this
        val top = rows.first()
        val left = columns.first()
        val croppedWidth = columns.last() - left + 1
        val croppedHeight = rows.last() - top + 1
        val cropped = IntArray(croppedWidth * croppedHeight) { i -> pixels[(top + i / croppedWidth) * width + left + i % croppedWidth] }
        return ImageAttributes(cropped, croppedWidth, croppedHeight)
    }

    private fun alpha(x: Int, y: Int) = pixels[y * width + x] ushr ALPHA_SHIFT

    private companion object {
        private const val ALPHA_SHIFT = 24
    }
}
