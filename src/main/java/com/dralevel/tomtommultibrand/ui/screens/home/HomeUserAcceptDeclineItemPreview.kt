/*
 * Previews HomeUserAcceptDeclineItem for a sample id, with accept and decline doing nothing.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.runtime.Composable

val HomeUserAcceptDeclineItemPreview: @Composable () -> Unit = {
    HomeUserAcceptDeclineItem(
        id = "Sample User",
        accept = {},
        decline = {}
    )
}
