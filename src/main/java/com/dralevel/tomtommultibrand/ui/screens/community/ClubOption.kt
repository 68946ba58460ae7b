/*
 * Pairs an integer title with a string key for one club option.
 */
package com.dralevel.tomtommultibrand.ui.screens.community

data class ClubOption(
    val title: Int,
    val key: String
)
