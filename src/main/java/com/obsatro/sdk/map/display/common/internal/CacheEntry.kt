package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.image.ImageDescriptor

/**
 * Represents a cache entry containing the image descriptor, the file name of the image, and the list of images.
 *
 * @property descriptor The image descriptor.
 * @property imageFileName The file name of the image.
 * @property imagesList The list of images.
 */
data class CacheEntry(
    val descriptor: ImageDescriptor,
    val imageFileName: String,
    val imagesList: List<Any?>,
)
