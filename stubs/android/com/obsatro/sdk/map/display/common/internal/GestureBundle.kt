// Stand-in for a missing part of the SDK: what the map's gesture and marker services share: the
// gesture settings, the screen metrics, and the images registered for the map, decoded with the
// app's resources.
package com.obsatro.sdk.map.display.common.internal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat
import com.obsatro.sdk.map.display.common.screen.PointF
import com.obsatro.sdk.map.display.image.Image
import com.obsatro.sdk.map.display.image.ImageDescriptor
import com.obsatro.sdk.map.display.marker.domain.MarkerId

internal class GestureBundle(
    val mapGestureConfig: MapGestureConfig,
    val screenMetrics: ScreenMetrics,
    val resourceProvider: ResourceProvider,
) {
    private val images = mutableMapOf<String, MutableList<ImageDescriptor>>()

    /** Registers [image] under [imageId], replacing what was registered there. */
    fun registerImageWithId(imageId: String, image: Image): ImageDescriptor =
        ImageDescriptor(imageId, decode(image)).also { images[imageId] = mutableListOf(it) }

    fun removeImageWithId(imageId: String) {
        images.remove(imageId)
    }

    /** Registers [image] under [name], next to the images already there. */
    fun addImage(name: String, image: Image): ImageDescriptor =
        ImageDescriptor(name, decode(image)).also { images.getOrPut(name) { mutableListOf() }.add(it) }

    /** Removes every image registered under [name]. */
    fun removeImages(name: String) {
        images.remove(name)
    }

    /** The images registered under [name]. */
    fun imagesNamed(name: String): List<ImageDescriptor> = images[name].orEmpty()

    /** Decodes the image; null when it cannot be read. */
    fun decode(image: Image?): Bitmap? {
        val context = resourceProvider.context
        return when (image) {
            null -> null
            is BitmapImage -> image.bitmap
            is ResourceImage -> ResourcesCompat.getDrawable(context.resources, image.resourceId, context.theme)?.let { drawable ->
                val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: DEFAULT_SIZE
                val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: DEFAULT_SIZE
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                    drawable.setBounds(0, 0, width, height)
                    drawable.draw(Canvas(it))
                }
            }
            is AssetImage -> runCatching { context.assets.open(image.fileName).use(BitmapFactory::decodeStream) }.getOrNull()
            is UriImage -> runCatching { context.contentResolver.openInputStream(image.uri)?.use(BitmapFactory::decodeStream) }.getOrNull()
            else -> null
        }
    }

    /**
     * Composes a marker's picture: the pin, with the icon at [pinIconAnchor] and the shield at
     * [shieldImageAnchor] (fractions of the pin's size) on it.
     */
    fun buildMarkerImage(
        markerId: MarkerId,
        pinImage: Image?,
        shieldImage: Image?,
        shieldImageAnchor: PointF,
        pinIconImage: Image?,
        pinIconAnchor: PointF,
    ): ImageDescriptor {
        val pin = decode(pinImage)
        val icon = decode(pinIconImage)
        val shield = decode(shieldImage)
        val composed = pin?.let {
            Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).also { bitmap ->
                val canvas = Canvas(bitmap)
                canvas.drawBitmap(it, 0f, 0f, null)
                icon?.let { i -> canvas.drawBitmap(i, it.width * pinIconAnchor.x - i.width / 2f, it.height * pinIconAnchor.y - i.height / 2f, null) }
                shield?.let { s -> canvas.drawBitmap(s, it.width * shieldImageAnchor.x - s.width / 2f, it.height * shieldImageAnchor.y - s.height / 2f, null) }
            }
        }
        return ImageDescriptor(markerId.markerImageId(), composed).also { images[it.id] = mutableListOf(it) }
    }

    private companion object {
        const val DEFAULT_SIZE = 48
    }
}
