/*
 * Stores a composable lambda that draws RatingStars with the fractional value 4.5f.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.runtime.Composable

internal val RatingStarsPreview: @Composable () -> Unit = {
    RatingStars(4.5f)
}
