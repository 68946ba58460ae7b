package com.dralevel.tomtommultibrand.ui.screens.onboarding.features

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.ui.screens.onboarding.features.FeaturesViewModel.Companion.FEATURE_DATA_INFO

// Shows the full features pager with a no-op continue action; the second parameter keeps its default.
object ComposableSingletonsFeaturesScreenKt1 {
    /**
     * Renders every entry of FEATURE_DATA_INFO, so it changes whenever that list does.
     */
    @Composable
    operator fun invoke() {
        FeaturesContent(FEATURE_DATA_INFO) {}
    }
}
