/*
 * One settings menu row: resource ids, ProfileMenu key, tapped flag.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings

import com.dralevel.tomtommultibrand.dto.sealed.ProfileMenu

data class MenuItem(
    val title: Int,
    val icon: Int,
    val key: ProfileMenu,
    val isTapped: Boolean
)
