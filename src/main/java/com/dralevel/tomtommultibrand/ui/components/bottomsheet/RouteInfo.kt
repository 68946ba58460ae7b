/*
 * Every route field is a display string defaulting to empty, so RouteInfo() is all blank.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

data class RouteInfo(
    val street: String = "",
    val address: String = "",
    val distance: String = "",
    val eta: String = "",
    val arrivalTime: String = ""
)
