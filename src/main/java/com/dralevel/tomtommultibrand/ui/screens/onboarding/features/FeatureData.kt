/*
 * Describes one onboarding feature page by its string and drawable resource IDs.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.features

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FeatureData(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val background: Int,
    @StringRes val bottomText: Int
)
