/*
 * Draws road-sign images onto an Android Bitmap through a Canvas and one shared anti-aliased
 * Paint. A caller first sizes the surface with an initialiseSurface overload, either blank or from
 * a drawable's natural size. It then sets a font and draws shapes, tinted images and text. Last it
 * calls generateBitmap, which reads the pixels, crops the transparent border and returns a
 * platform-neutral bitmap. Until initialisation the canvas is a 10x10 placeholder.
 */
package com.obsatro.sdk.asset.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.obsatro.sdk.asset.internal.common.DrawingSurface
import com.obsatro.sdk.asset.internal.common.ImageAttributes
import com.obsatro.sdk.common.graphics.BitmapConfig
import com.obsatro.sdk.common.graphics.BitmapFactory
import com.obsatro.sdk.common.graphics.RgbColorSpace
import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource

internal class AndroidDrawingSurface(
    private val context: Context,
) : DrawingSurface {

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Replaced by each initialiseSurface call, which recycles the old bitmap first, so a reference
     * to an earlier bitmap must not be kept.
     */
    private var image: Bitmap = createBitmap(
        DEFAULT_IMAGE_WIDTH,
        DEFAULT_IMAGE_HEIGHT
    )

    /**
     * Rebuilt whenever image changes, because a Canvas keeps drawing into the bitmap it was
     * created with.
     */
    private var canvas = Canvas(image)

    /**
     * Shared buffer filled by getTextBounds; it holds only the bounds of the last measured text.
     */
    private val textBounds: Rect = Rect()

    private fun createBitmap(width: Int, height: Int): Bitmap {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * The bitmap takes the drawable's intrinsic pixel size, so the drawable is drawn at its
     * natural size.
     */
    private fun createScaledBitmap(drawable: Drawable): Bitmap {
        return Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
    }

    /**
     * drawRoundedRectangle leaves the paint in STROKE style with a wider stroke, so every text and
     * fill operation resets it first.
     */
    private fun resetStyle(paint: Paint) {
        paint.strokeWidth = DEFAULT_STROKE_WIDTH
        paint.style = Paint.Style.FILL
    }

    override fun dispose() {
        image.recycle()
    }

    override fun drawCenteredText(text: String, textColor: Int) {
        with(paint) {
            color = textColor
            resetStyle(this)
            getTextBounds(text, 0, text.length, textBounds)
        }
        // Centres the glyph box, where top is negative above the baseline; canvas 100x40 with
        // bounds left 2, width 40, height 20, bottom 5 gives x = 50 - 20 - 2 = 28 and baseline y =
        // 20 + 10 - 5 = 25, so the glyphs span 10 to 30.
        canvas.drawText(
            text,
            canvas.width / 2f - textBounds.width() / 2f - textBounds.left,
            canvas.height / 2f + textBounds.height() / 2f - textBounds.bottom,
            paint
        )
    }

    override fun drawFilledRectangle(fillColor: Int, left: Float, top: Float, right: Float, bottom: Float) {
        with(paint) {
            resetStyle(this)
            color = fillColor
        }

        canvas.drawRect(left, top, right, bottom, paint)
    }

    override fun drawImage(resourceId: ImageResource, color: Int, height: Float, left: Float, top: Float) {
        resourceId.getDrawable(context)?.let {
            // Keeps the drawable's aspect ratio: a 48x24 drawable drawn at height 30 gets width
            // 60.
            val width = it.intrinsicWidth.toFloat() / it.intrinsicHeight.toFloat() * height
            it.setTint(color)
            // Bounds are truncated to whole pixels.
            it.setBounds(left.toInt(), top.toInt(), (left + width).toInt(), (top + height).toInt())
            it.draw(canvas)
        }
    }

    override fun drawRoundedRectangle(
        backgroundColor: Int,
        borderColor: Int,
        scalingFactor: Float,
    ) {
        // At density 2 the corner radius is 8 and the stroke is 6; insetting the rectangle by half
        // the stroke keeps the centred stroke inside the canvas.
        val borderSize = 4 * scalingFactor
        val strokeWidth = 3 * scalingFactor
        val halfStrokeWidth = strokeWidth / 2
        val rect = RectF(
            halfStrokeWidth,
            halfStrokeWidth,
            canvas.width.toFloat() - halfStrokeWidth,
            canvas.height.toFloat() - halfStrokeWidth
        )

        with(paint) {
            resetStyle(this)
            color = backgroundColor
        }
        // The fill is drawn before the border so the border lies on top.
        canvas.drawRoundRect(rect, borderSize, borderSize, paint)

        with(paint) {
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            color = borderColor
        }

        canvas.drawRoundRect(rect, borderSize, borderSize, paint)
    }

    override fun drawVerticallyCentredText(text: String, textColor: Int, left: Float) {
        with(paint) {
            color = textColor
            resetStyle(this)
            getTextBounds(text, 0, text.length, textBounds)
        }
        // Uses the same vertical centring as drawCenteredText; left is the baseline start, so the
        // left bearing is not subtracted.
        canvas.drawText(
            text,
            left,
            canvas.height / 2f + textBounds.height() / 2f - textBounds.bottom,
            paint
        )
    }

    override fun generateBitmap(): com.obsatro.sdk.common.graphics.Bitmap {
        // Pixels are read row by row as ARGB ints, with the canvas width as the stride.
        val pixels = IntArray(canvas.width * canvas.height)
        image.getPixels(pixels, 0, canvas.width, 0, 0, canvas.width, canvas.height)

        // Because the transparent border is cropped, the result can be smaller than the surface.
        return ImageAttributes(pixels, canvas.width, canvas.height).removeTransparentBorder()
            .let { cropped ->
                BitmapFactory.createBitmap(
                    cropped.pixels,
                    cropped.width,
                    cropped.height,
                    BitmapConfig.argb8888,
                    RgbColorSpace()
                )
            }
    }

    override fun imageAspectRatio(resourceId: ImageResource): Float =
        with(resourceId.getDrawable(context)) {
            // Each missing dimension falls back to 1, so a resource that cannot be loaded gives a
            // ratio of 1.
            return (this?.intrinsicWidth?.toFloat() ?: 1f) / (this?.intrinsicHeight?.toFloat() ?: 1f)
        }

    override fun initialiseSurface(resourceId: ImageResource) {
        // If the drawable cannot be loaded, the previous bitmap and canvas stay in place.
        resourceId.getDrawable(context)?.let { image ->
            this.image.recycle()
            this.image = createScaledBitmap(image)
            this.canvas = Canvas(this.image)
            resetStyle(this.paint)
            // The drawable is stretched over the whole new canvas and becomes the background for
            // later drawing.
            image.setBounds(0, 0, canvas.width, canvas.height)
            image.draw(canvas)
        }
    }

    /**
     * The typeface and size persist on the shared paint, so this must be called before text is
     * measured or drawn.
     */
    override fun setFont(font: FontResource, textSize: Float) {
        with(paint) {
            typeface = font.getTypeface(context)
            setTextSize(textSize)
            resetStyle(this)
        }
    }

    override fun textWidth(text: String): Float {
        with(paint) {
            resetStyle(this)
            getTextBounds(text, 0, text.length, textBounds)
        }
        // This is the width of the ink bounds, not the advance width.
        return textBounds.width().toFloat()
    }

    override fun initialiseSurface(width: Float, height: Float) {
        image.recycle()
        // Fractional sizes are truncated, so 40.9 becomes 40.
        image = createBitmap(width.toInt(), height.toInt())
        canvas = Canvas(image)
        resetStyle(paint)
    }

    private companion object {
        // Default size of the image when it is not initialized
        const val DEFAULT_IMAGE_WIDTH = 10
        const val DEFAULT_IMAGE_HEIGHT = 10
        const val DEFAULT_STROKE_WIDTH = 0.0F
    }
}
