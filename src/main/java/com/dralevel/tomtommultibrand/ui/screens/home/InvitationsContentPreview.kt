/*
 * Previews RequestContent with a count of three and no-op decline and accept callbacks.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.runtime.Composable

val InvitationsContentPreview: @Composable () -> Unit = {
    RequestContent(
        count = 3,
        decline = {},
        accept = {}
    )
}
