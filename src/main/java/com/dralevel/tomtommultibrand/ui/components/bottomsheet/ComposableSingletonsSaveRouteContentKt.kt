/*
 * Keeps one composable lambda showing SaveRouteContent with callbacks that do nothing.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.runtime.Composable

object `ComposableSingletons$SaveRouteContentKt` {

    internal val lambda_1: @Composable () -> Unit = @Composable {
        // onSaveRoute receives three arguments, all ignored here.
        SaveRouteContent(
            onCancel = {},
            onSaveRoute = { _, _, _ -> })
    }
}
