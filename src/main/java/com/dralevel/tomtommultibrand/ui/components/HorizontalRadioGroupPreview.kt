/*
 * Stores a composable lambda that draws HorizontalRadioGroup titled "Visibility" with Public,
 * Friends and Private options, Public selected and taps ignored.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.runtime.Composable

internal val HorizontalRadioGroupPreview: @Composable () -> Unit = {
    val options = listOf("Public", "Friends", "Private")

    HorizontalRadioGroup(
        title = "Visibility",
        itemSelected = "Public",
        items = options,
        onItemSelected = {}
    )
}
