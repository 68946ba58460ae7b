// Stand-in for a missing part of the SDK: the kinds of images ImageFactory makes.
package com.obsatro.sdk.map.display.common.internal

import android.graphics.Bitmap
import android.net.Uri
import com.obsatro.sdk.map.display.image.Image

/** An image from a bitmap, kept as a copy. */
internal data class BitmapImage(val bitmap: Bitmap) : Image()

/** An image from the app's assets. */
internal data class AssetImage(val fileName: String) : Image()

/** An image from a drawable resource. */
internal data class ResourceImage(val resourceId: Int) : Image()

/** An image from a content or file URI. */
internal data class UriImage(val uri: Uri) : Image()

internal object BitmapConverter {
    /** A copy of the bitmap that later changes to the original do not reach. */
    fun convert(bitmap: Bitmap): Bitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
}
