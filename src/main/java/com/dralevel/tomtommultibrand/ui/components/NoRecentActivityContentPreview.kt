/*
 * Stores a composable lambda that draws NoRecentActivityContent with a click handler that does
 * nothing.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.runtime.Composable

internal val NoRecentActivityContentPreview: @Composable () -> Unit = {
    NoRecentActivityContent(
        onClick = {}
    )
}
