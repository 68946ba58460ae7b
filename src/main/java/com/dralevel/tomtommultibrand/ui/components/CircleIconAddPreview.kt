/*
 * Stores a composable lambda that draws CircleIcon with the Material Add vector icon tinted white,
 * leaving the circle's size, color and click handler at their defaults.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val CircleIconAddPreview: @Composable () -> Unit = {
    CircleIcon(
        icon = Icons.Default.Add,
        iconTint = Color.White
    )
}
