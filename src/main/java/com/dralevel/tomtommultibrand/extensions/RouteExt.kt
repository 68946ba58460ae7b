/*
 * Converts a saved route's stops into typed edit-screen entries and keeps those entries ordered
 * start, waypoints, add-waypoint slot, end.
 */
package com.dralevel.tomtommultibrand.extensions

import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.ui.screens.routes.add.AddRouteType

fun List<CustomRoute>.toEditRouteFormat(): List<Pair<AddRouteType, CustomRoute>> {
    val list = mapIndexed { index, location ->
        when (index) {
            // Index 0 is checked first, so a one-stop list yields only a StartLocation and no
            // EndLocation.
            0 -> {
                AddRouteType.StartLocation to location
            }
            this.size - 1 -> {
                AddRouteType.EndLocation to location
            }
            else -> {
                AddRouteType.Waypoint to location
            }
        }
    }
    return list
}

fun MutableList<Pair<AddRouteType, CustomRoute?>>.sortRoute() {
    // The sort is stable, so waypoints of equal rank keep their relative order.
    sortWith { t, t2 ->
        when {
            t.first.order() == t2.first.order() -> {
                0
            }
            t.first.order() > t2.first.order() -> {
                1
            }
            else -> {
                -1
            }
        }
    }
}

private fun AddRouteType.order(): Int {
    // There is no else branch, so any new AddRouteType subtype must be ranked here to compile.
    return when (this) {
        is AddRouteType.StartLocation -> 1
        is AddRouteType.Waypoint -> 2
        is AddRouteType.AddWaypoint -> 3
        is AddRouteType.EndLocation -> 4
    }
}
