package com.dralevel.tomtommultibrand.ui.screens.routes.add

import kotlinx.serialization.Serializable

/**
 * Serializable lets kotlinx.serialization encode every variant of this sealed type.
 */
@Serializable
sealed interface AddRouteType {
    data object StartLocation : AddRouteType
    data object Waypoint: AddRouteType
    data object AddWaypoint: AddRouteType
    data object EndLocation : AddRouteType
}
