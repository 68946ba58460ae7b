/*
 * Wraps a PhotoGallery as a lazy-list item lambda, passing the photo references and the Int-taking
 * removal callback through unchanged.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.dto.DriveTrackerPhotoReference

internal fun completeDriveContentPhotosItem(
    images: List<DriveTrackerPhotoReference>,
    onRemovePhoto: (Int) -> Unit,
): @Composable LazyItemScope.() -> Unit =
    {
        PhotoGallery(imageList = images, onRemovePhoto = onRemovePhoto)
    }
