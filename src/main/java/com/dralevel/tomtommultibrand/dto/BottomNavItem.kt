/*
 * Navigation entry tying a title and two icon values to a destination.
 */
package com.dralevel.tomtommultibrand.dto

import com.dralevel.tomtommultibrand.ui.navigation.Destinations

data class BottomNavItem(
    val title: Int,
    val route: Destinations,
    val icon: Pair<Int, Int>
)
