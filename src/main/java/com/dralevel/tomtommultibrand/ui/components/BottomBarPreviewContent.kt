/*
 * Stores a composable lambda that draws BottomBar with Destinations.Home selected and an
 * onItemSelected handler that ignores taps.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.ui.navigation.Destinations

internal val BottomBarPreviewContent = @Composable {
    BottomBar(
        selectedItem = Destinations.Home,
        onItemSelected = {}
    )
}
