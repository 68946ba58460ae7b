/*
 * Stores a composable lambda that draws CustomEditText titled "Route Name" holding fixed text;
 * because onValueChange ignores edits, the shown value never changes.
 */
package com.dralevel.tomtommultibrand.ui.components

import androidx.compose.runtime.Composable

internal val CustomEditTextWithTextPreview: @Composable () -> Unit = {
    CustomEditText(
        hint = "Hint",
        value = "This is a text",
        title = "Route Name",
        onValueChange = {}
    )
}
