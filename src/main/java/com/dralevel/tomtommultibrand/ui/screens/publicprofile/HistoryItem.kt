/*
 * Data holder pairing an integer title with a description and key.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

data class HistoryItem(
    val title: Int,
    val description: String,
    val key: String
)
