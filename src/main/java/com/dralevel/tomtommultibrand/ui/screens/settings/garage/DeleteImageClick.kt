/*
 * Click handler object that deletes its image by passing the image id to the callback.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import com.dralevel.tomtommultibrand.dto.RouteDetailImages

internal class DeleteImageClick(
    private val deleteImage: (String) -> Unit,
    private val image: RouteDetailImages,
) : () -> Unit {
    override fun invoke() = deleteImage(image.id)
}
