/*
 * Stores a composable lambda that draws a DropDownSelector labelled "Category" over five fixed
 * options, with "option 1", the first entry, selected and any new choice ignored.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.runtime.Composable

internal val DropDownSelectorPreview: @Composable () -> Unit = {
    val options = arrayListOf(
        "option 1",
        "option 2",
        "option 3",
        "option 4",
        "option 5"
    )

    DropDownSelector(
        label = "Category",
        selected = "option 1",
        items = options,
        onSelected = {}
    )
}
