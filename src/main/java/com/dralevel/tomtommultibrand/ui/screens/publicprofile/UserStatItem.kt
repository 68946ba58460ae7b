/*
 * Describes one profile stat: an optional drawable, the shown value text, a string-resource label
 * and a stat-state key.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.dralevel.tomtommultibrand.dto.sealed.ProfileUserStateKey

data class UserStatItem(
    @DrawableRes val icon: Int?,
    val value: String,
    @StringRes val label: Int,
    val key: ProfileUserStateKey
)
