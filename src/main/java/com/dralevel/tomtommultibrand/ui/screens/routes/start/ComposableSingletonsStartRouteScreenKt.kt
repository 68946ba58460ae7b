package com.dralevel.tomtommultibrand.ui.screens.routes.start

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.StartRouteContent

/**
 * Shared singleton instances of composable lambdas used by the start route screen.
 */
internal object `ComposableSingletons$StartRouteScreenKt` {
    /**
     * Sample content showing the start route options with no-op callbacks.
     */
    val lambda_1: @Composable () -> Unit = {
        StartRouteContent(
            inviteFriends = {},
            onCancel = {},
            onStartRoute = {_, _, _ -> }
        )
    }
}
