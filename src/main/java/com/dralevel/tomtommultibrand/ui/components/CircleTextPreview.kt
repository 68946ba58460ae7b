/*
 * Stores a composable lambda that draws CircleText showing the string "89" on a white background.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val CircleTextPreview: @Composable () -> Unit = {
    CircleText(
        backgroundColor = Color.White,
        text = "89"
    )
}
