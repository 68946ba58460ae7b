/*
 * Tells which route point an add-route action targets: the start, an existing waypoint, a new
 * waypoint, or the end.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import kotlinx.serialization.Serializable

@Serializable
sealed interface AddRouteType {
    @Serializable
    data object StartLocation : AddRouteType
    @Serializable
    data object Waypoint: AddRouteType
    @Serializable
    data object AddWaypoint: AddRouteType
    @Serializable
    data object EndLocation : AddRouteType
}
