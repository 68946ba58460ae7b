package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Colors come from MaterialTheme.colorScheme, so the result depends on the theme applied.
 */
internal val CircleBulletPointRoutePreviewContent = @Composable {
    CircleBulletPointRoute(
        lineColor = MaterialTheme.colorScheme.secondary,
        circleColor = MaterialTheme.colorScheme.surface,
        textContent = "A"
    )
}
