/*
 * Holds three ready-made composable lambdas: a bottom-sheet drag handle, a 16 dp gap for a lazy
 * list, and a CompleteDriveContent built from fixed data with no behaviour attached.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.dto.DriveTrackerPhotoReference
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.CustomDragHandle

internal object ComposableSingletons {
    internal object CompleteDriveScreenKt {
        internal val `lambda-1`: @Composable (() -> Unit) = @Composable {
            CustomDragHandle()
        }
        /**
         * The LazyItemScope receiver means this spacer can only be passed where lazy list item
         * content is expected, such as an item slot.
         */
        internal val `lambda-2`: @Composable (LazyItemScope.() -> Unit) = @Composable {
            Spacer(modifier = Modifier.height(16.dp))
        }
        internal val `lambda-3`: @Composable (() -> Unit) = @Composable {
            // With no photos, the view model's constant summary and rating lists, and empty
            // callbacks, reviewing, removing a photo or completing the drive does nothing here.
            CompleteDriveContent(
                images = emptyList<DriveTrackerPhotoReference>(),
                summaryItems = CompleteDriveViewModel.DRIVE_SUMMARY_LIST,
                ratingItems = CompleteDriveViewModel.DRIVE_RATING_LIST,
                onReview = {},
                onRemovePhoto = {},
                onCompleteDrive = {}
            )
        }
    }
}
