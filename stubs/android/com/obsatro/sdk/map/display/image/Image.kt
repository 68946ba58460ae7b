// Stand-in for a missing part of the SDK: images shown on the map (marker pins, route markers).
package com.obsatro.sdk.map.display.image

import android.graphics.Bitmap

/** An image, made with [ImageFactory]; it is decoded when the map registers it. */
abstract class Image internal constructor()

/**
 * An image registered on the map under [id], with its decoded [bitmap].
 */
class ImageDescriptor internal constructor(val id: String, internal val bitmap: Bitmap?) {
    val width: Int
        get() = bitmap?.width ?: 0

    val height: Int
        get() = bitmap?.height ?: 0

    override fun toString() = "ImageDescriptor($id, ${width}x$height)"
}
