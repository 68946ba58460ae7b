/*
 * Holds one comment's author, time, text, and like and reply counts, all as strings.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.runtime.Stable

@Stable
data class VehicleComment(
    val name: String,
    val time: String,
    val comment: String,
    val likes: String,
    val replies: String
)
