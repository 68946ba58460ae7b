/*
 * Previews RequestContent at a count of 3, passing empty accept and decline handlers.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.runtime.Composable

val RequestContentPreview: @Composable () -> Unit = {
    RequestContent(
        count = 3,
        accept = {},
        decline = {}
    )
}
