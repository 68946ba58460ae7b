/*
 * Stores a composable lambda that draws CircleBulletPointRoute labelled "A", filled with the
 * theme's secondary color and ringed with its surface color.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val CircleBulletPointRoutePreviewContent = @Composable {
    // The colors are read from MaterialTheme when the lambda runs, so they follow whatever theme
    // encloses the call.
    CircleBulletPointRoute(
        fillColor = MaterialTheme.colorScheme.secondary,
        ringColor = MaterialTheme.colorScheme.surface,
        text = "A"
    )
}
