/*
 * Checks two helpers the add-route screen relies on. toEditRouteFormat turns a saved list of stops
 * into typed slots. sortRoute puts a mutable slot list back into slot order in place.
 */
package com.dralevel.tomtommultibrand.extensions

import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.ui.screens.routes.add.AddRouteType
import org.junit.Assert.assertEquals
import org.junit.Test

/** The add-route screen's stop slots, built from a saved route and kept in order. */
class RouteExtTest {

    private fun stop(name: String) = CustomRoute().copy(name = name)

    @Test
    fun savedRouteBecomesStartWaypointsAndEnd() {
        // With four stops, the first becomes the start and the last the end. The two between
        // become waypoints, and each slot keeps its stop.
        val slots = listOf(stop("a"), stop("b"), stop("c"), stop("d")).toEditRouteFormat()

        assertEquals(
            listOf(AddRouteType.StartLocation, AddRouteType.Waypoint, AddRouteType.Waypoint, AddRouteType.EndLocation),
            slots.map { it.first }
        )
        assertEquals(listOf("a", "b", "c", "d"), slots.map { it.second.name })
    }

    @Test
    fun addedSlotsSortBetweenTheWaypointsAndTheEnd() {
        val slots = listOf(stop("a"), stop("b"), stop("c")).toEditRouteFormat()
            .toMutableList<Pair<AddRouteType, CustomRoute?>>()
        // Both added slots begin after the end slot. Sorting must move them before it, with the
        // empty waypoint after the saved one and the add slot last before the end.
        slots.add(AddRouteType.Waypoint to null)
        slots.add(AddRouteType.AddWaypoint to null)

        slots.sortRoute()

        assertEquals(
            listOf(
                AddRouteType.StartLocation to "a",
                AddRouteType.Waypoint to "b",
                AddRouteType.Waypoint to null,
                AddRouteType.AddWaypoint to null,
                AddRouteType.EndLocation to "c"
            ),
            slots.map { it.first to it.second?.name }
        )
    }
}
