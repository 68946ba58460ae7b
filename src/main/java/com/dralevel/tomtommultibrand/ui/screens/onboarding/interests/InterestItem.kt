/*
 * Defines one selectable interest option, with its string and drawable resource IDs, selection
 * flag and key.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.interests

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class InterestItem(
    @param:StringRes val title: Int,
    @param:DrawableRes val icon: Int,
    val isSelected: Boolean,
    val key:String,
)
