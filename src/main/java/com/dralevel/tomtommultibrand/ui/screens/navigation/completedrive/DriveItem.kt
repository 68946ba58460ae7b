/*
 * Pairs a string resource id for a title with a plain-text description.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive

import androidx.annotation.StringRes

data class DriveItem(
    @StringRes val title: Int,
    val description: String
)
