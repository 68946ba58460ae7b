package com.dralevel.tomtommultibrand.ui.screens.onboarding.features

import androidx.compose.runtime.Composable

// Holds the shared composable lambdas of the features screen.
object ComposableSingletonsFeaturesScreenKt {
    /**
     * Held once in this object, so every caller reuses the same lambda instance.
     */
    internal val lambda1: @Composable () -> Unit = { ComposableSingletonsFeaturesScreenKt1() }

    internal val lambda2: @Composable () -> Unit = { ComposableSingletonsFeaturesScreenKt2() }
}
