/*
 * Stores a composable lambda that draws CircleIcon from the ic_mivia_map_search drawable resource
 * id, not an ImageVector, tinted white with the other settings at defaults.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dralevel.tomtommultibrand.R

internal val CircleIconMapSearchPreview: @Composable () -> Unit = {
    CircleIcon(
        icon = R.drawable.ic_mivia_map_search,
        iconTint = Color.White
    )
}
