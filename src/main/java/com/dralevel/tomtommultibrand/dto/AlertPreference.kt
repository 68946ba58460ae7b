/*
 * One alert option with string and drawable resource IDs, selection state and key.
 */
package com.dralevel.tomtommultibrand.dto

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AlertPreference(@StringRes val title: Int, @DrawableRes val icon: Int, val isSelected: Boolean, val key: String)
