package com.dralevel.tomtommultibrand.ui.screens.navigation

import androidx.compose.runtime.Composable

/**
 * One shared lambda in an object, reused by every caller instead of rebuilt each time.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsDriveReviewScreenKt {
    // Content with no-op callbacks and the default modifier
    val lambda1: @Composable () -> Unit =
        { DriveReviewContent(0, "", onRatingChange = {}) { _: String -> } }
}
