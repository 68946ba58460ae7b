/*
 * Helpers for image handling: encode a bitmap as single-line JPEG Base64, scale or rotate it into
 * a new bitmap, and swap a blank image string for a placeholder drawable.
 */
package com.dralevel.tomtommultibrand.extensions

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Base64
import com.dralevel.tomtommultibrand.R
import java.io.ByteArrayOutputStream
import timber.log.Timber

fun Bitmap.toBase64(): String {
    return try {
        val baos = ByteArrayOutputStream()
        // Quality 95 JPEG drops any alpha channel. On any failure the error is logged and an empty
        // string is returned.
        this.compress(Bitmap.CompressFormat.JPEG, 95, baos)
        val bytes = baos.toByteArray()
        Base64.encodeToString(bytes, Base64.NO_WRAP)
    } catch (e: Exception) {
        Timber.e(e, "Error encoding bitmap to Base64")
        ""
    }
}

/**
 * Helper method to resize bitmaps
 */
fun Bitmap.resize(maxSize: Int = 1024): Bitmap {
    if (maxSize <= 0) return this
    
    val width = this.width
    val height = this.height
    val isPortrait = height > width
    val ratio = if (isPortrait) {
        height.toFloat() / width
    } else {
        width.toFloat() / height
    }
    
    // The longer side becomes maxSize and the other side keeps the aspect ratio, so 4000x3000
    // gives 1024x768 and 3000x4000 gives 768x1024. A square counts as landscape.
    val newWidth = if (isPortrait) (maxSize / ratio).toInt() else maxSize
    val newHeight = if (isPortrait) maxSize else (maxSize / ratio).toInt()
    
    return Bitmap.createScaledBitmap(this, newWidth, newHeight, true)
}

/**
 * Falls back to the default placeholder drawable when the string is null or blank
 */
fun String?.orDefault(): Any {
    return if (this.isNullOrBlank()) R.drawable.ic_mivia_coming_soon_default else this
}

fun Bitmap.rotateBitmap(rotationDegrees: Int): Bitmap {
    val matrix = Matrix().apply {
        postRotate(-rotationDegrees.toFloat())
        // The (-1,-1) scale is a further 180-degree turn, so the net rotation is 180 minus
        // rotationDegrees.
        postScale(-1f, -1f)
    }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
