/*
 * Stores a composable lambda that draws CustomEditText titled "Route Name" with an empty value and
 * "Hint" as hint; typed input is dropped by onValueChange.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.runtime.Composable

internal val CustomEditTextEmptyPreview: @Composable () -> Unit = {
    CustomEditText(
        hint = "Hint",
        value = "",
        title = "Route Name",
        onValueChange = {}
    )
}
