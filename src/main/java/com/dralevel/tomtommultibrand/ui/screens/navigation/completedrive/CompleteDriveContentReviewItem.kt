/*
 * Wraps a ReviewSection as a lazy-list item lambda, forwarding the review callback unchanged.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun completeDriveContentReviewItem(onReview: () -> Unit): @Composable LazyItemScope.() -> Unit =
    {
        ReviewSection(onReview = onReview)
    }
