/*
 * Stores a composable lambda that draws the notifications CircleIcon with its click handler, size,
 * circle color and tint all set: a no-op click, a 100 dp red circle and a yellow icon.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R

internal val CircleIconTintedPreview: @Composable () -> Unit = {
    CircleIcon(
        icon = R.drawable.ic_mivia_notifications,
        onClick = {},
        circleSize = 100.dp,
        circleColor = Color.Red,
        iconTint = Color.Yellow
    )
}
