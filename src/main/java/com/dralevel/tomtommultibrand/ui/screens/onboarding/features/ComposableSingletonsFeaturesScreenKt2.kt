package com.dralevel.tomtommultibrand.ui.screens.onboarding.features

import androidx.compose.runtime.Composable
import com.dralevel.tomtommultibrand.ui.screens.onboarding.features.FeaturesViewModel.Companion.FEATURE_DATA_INFO

// Shows the third feature page out of five; the fourth parameter keeps its default.
object ComposableSingletonsFeaturesScreenKt2 {
    @Composable
    operator fun invoke() {
        // Index 2 needs at least three entries in FEATURE_DATA_INFO, otherwise indexing throws.
        FeaturePage(FEATURE_DATA_INFO[2], 5, 2) {}
    }
}
