/*
 * Stores a composable lambda that draws CircleIcon from the ic_mivia_notifications drawable
 * resource id tinted white, with size, circle color and click left at defaults.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dralevel.tomtommultibrand.R

internal val CircleIconNotificationPreview: @Composable () -> Unit = {
    CircleIcon(
        icon = R.drawable.ic_mivia_notifications,
        iconTint = Color.White
    )
}
