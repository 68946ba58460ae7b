package com.obsatro.sdk.map.display.image

import android.graphics.Bitmap
import android.net.Uri

import com.obsatro.sdk.map.display.common.internal.AssetImage
import com.obsatro.sdk.map.display.common.internal.BitmapConverter
import com.obsatro.sdk.map.display.common.internal.BitmapImage
import com.obsatro.sdk.map.display.common.internal.ResourceImage
import com.obsatro.sdk.map.display.common.internal.UriImage

/**
 * Contains methods that are used to create [Image].
 */
object ImageFactory {

    /**
     * Creates an [Image] instance from the specified [Bitmap]
     */
    fun fromBitmap(bitmap: Bitmap): Image = BitmapImage(BitmapConverter.convert(bitmap))

    /**
     * Creates an [Image] instance from the specified asset file name
     * @param fileName asset file name
     */
    fun fromAssets(fileName: String): Image = AssetImage(fileName)

    /**
     * Creates an [Image] instance from the specified resource.
     *
     * @param id resource id
     */
    fun fromResource(id: Int): Image = ResourceImage(id)

    /**
     * Creates an [Image] instance from the specified [Uri].
     *
     * @param uri specified [Uri]
     */
    fun fromUri(uri: Uri): Image {
        // The image holds the Uri parsed from the string form of `uri`, not the instance passed
        // in.
        val parsedUri = Uri.parse(uri.toString())
        return UriImage(parsedUri)
    }
}
