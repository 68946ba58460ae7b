/*
 * Builds an Android Studio preview of StartEnRouteList with one route of five stops. Each stop
 * pairs an AddRouteType with a CustomRoute whose only change from the default is its address.
 */
package com.dralevel.tomtommultibrand.ui.components.route

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.ui.screens.routes.add.AddRouteType

@Preview
@Composable
fun startEnRouteListSample() {
    // Stops run start, three waypoints, end, so the preview shows several waypoints between the
    // endpoints; the second argument is null and the selection callback is empty, so tapping does
    // nothing.
    StartEnRouteList(
        route = listOf(
            AddRouteType.StartLocation to CustomRoute().copy(
                address = "123 Fake Street"
            ),
            AddRouteType.Waypoint to CustomRoute().copy(
                address = "444 Fake Street"
            ),
            AddRouteType.Waypoint to CustomRoute().copy(
                address = "555 Fake Street"
            ),
            AddRouteType.Waypoint to CustomRoute().copy(
                address = "666 Fake Street"
            ),
            AddRouteType.EndLocation to CustomRoute().copy(
                address = "789 Fake Street"
            )
        ),
        null,
        onStartingPointSelected = {

        }
    )
}
