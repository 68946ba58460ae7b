/*
 * Keeps one composable lambda showing StartRouteContent, whose cancel, invite and start callbacks
 * do nothing.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.runtime.Composable

object `ComposableSingletons$StartRouteScreenKt` {

    internal val lambda_1: @Composable () -> Unit = @Composable {
        // onStartRoute receives three arguments, all ignored.
        StartRouteContent(
            onCancel = {},
            inviteFriends = {},
            onStartRoute = { _, _, _ -> })
    }
}
