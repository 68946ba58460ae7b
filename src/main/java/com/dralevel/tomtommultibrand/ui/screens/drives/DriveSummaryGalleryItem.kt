/*
 * Renders all of a drive's gallery images as one lazy-list item by handing drive.galleryImages to
 * GalleryImages inside the item scope.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.dralevel.tomtommultibrand.dto.drive.DriveSummary

class DriveSummaryGalleryItem(
    private val drive: DriveSummary
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) = scope.run {
        GalleryImages(drive.galleryImages)
    }
}
