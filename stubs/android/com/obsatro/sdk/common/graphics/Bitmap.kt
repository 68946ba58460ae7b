// Stand-in for a missing part of the SDK: the platform-neutral bitmaps of com.obsatro.sdk.common.graphics
// (Bitmap, BitmapFactory, BitmapConfig, RgbColorSpace, toAndroidBitmap).
package com.obsatro.sdk.common.graphics

/**
 * The layout of a bitmap's pixels.
 */
public enum class BitmapConfig {
    /** 32-bit ARGB pixels. */
    argb8888,
}

/**
 * The sRGB color space.
 */
public class RgbColorSpace

/**
 * An image as ARGB pixels, row by row from the top left.
 */
public class Bitmap internal constructor(
    public val pixels: IntArray,
    public val width: Int,
    public val height: Int,
    public val config: BitmapConfig,
    public val colorSpace: RgbColorSpace,
)

/**
 * Makes bitmaps.
 */
public object BitmapFactory {
    public fun createBitmap(
        pixels: IntArray,
        width: Int,
        height: Int,
        config: BitmapConfig,
        colorSpace: RgbColorSpace,
    ): Bitmap {
        require(pixels.size == width * height) { "Expected ${width * height} pixels, got ${pixels.size}" }
        return Bitmap(pixels, width, height, config, colorSpace)
    }
}

/** The Android bitmap with the same pixels. */
public fun Bitmap.toAndroidBitmap(): android.graphics.Bitmap =
    android.graphics.Bitmap.createBitmap(pixels, width, height, android.graphics.Bitmap.Config.ARGB_8888)
