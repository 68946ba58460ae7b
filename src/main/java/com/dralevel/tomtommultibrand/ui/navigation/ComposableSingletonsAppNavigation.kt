/*
 * Holds a single stored composable lambda that renders AppNavigation, reused on every call.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsAppNavigationKt {

    internal val lambda1: @Composable () -> Unit = {
        AppNavigation()
    }
}
