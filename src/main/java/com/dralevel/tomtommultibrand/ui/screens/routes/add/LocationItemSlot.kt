/*
 * Builds the content for one location row as a LocationItemContent. The row shows the route's
 * address, or no text when the route is null. It is marked selected only when the shared
 * selectedIndex equals this row's index, and a null value leaves every row unselected. Clicking
 * the row selects it.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.CustomRoute

internal fun locationItemSlot(
    route: CustomRoute?,
    routeType: AddRouteType,
    index: Int,
    setRoute: (Int, AddRouteType) -> Unit,
    selectedIndex: MutableState<Int?>
): @Composable BoxScope.() -> Unit = {
    LocationItemContent(
        title = stringResource(R.string.add_route_waypoint_label),
        titleColor = Color.Black,
        modifier = Modifier.padding(8.dp),
        text = route?.address,
        bulletLabel = if (routeType == AddRouteType.Waypoint) {
            // Only waypoint rows get a bullet label, and it is derived from the row's index.
            index.toAlphabetSequence()
        } else {
            // Other route types show no bullet.
            null
        },
        selected = selectedIndex.value == index,
        draggable = false,
        onClicked = remember(setRoute, index, routeType) {
            // The handler is remembered per setRoute, index and routeType. selectedIndex is not a
            // key, so passing a new state object keeps the old handler.
            LocationSelectionClick(setRoute, index, routeType, selectedIndex)
        }
    )
}
