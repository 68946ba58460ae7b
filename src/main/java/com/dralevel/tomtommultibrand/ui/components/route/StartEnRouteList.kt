/*
 * Draws a vertical list of route stops, where each entry pairs an AddRouteType with a CustomRoute,
 * and lets the user pick one as the starting point. Each start, waypoint or end entry becomes one
 * LocationItemContent row with its own label and colours. A row is marked selected when its index
 * matches the first index of startingPoint in the list. Tapping a row passes the matching pair
 * back through onStartingPointSelected, and the caller holds that selection.
 */
package com.dralevel.tomtommultibrand.ui.components.route

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.ui.screens.routes.add.AddRouteType
import com.dralevel.tomtommultibrand.ui.screens.routes.add.LocationItemContent
import com.dralevel.tomtommultibrand.ui.screens.routes.add.toAlphabetSequence
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme

/**
 * Renders rows in list order, and any other AddRouteType value produces no row. When startingPoint
 * is null or not in the list, indexOf gives -1, so no row is selected.
 */
@Composable
fun StartEnRouteList(
    route: List<Pair<AddRouteType, CustomRoute>>,
    startingPoint: Pair<AddRouteType, CustomRoute>?,
    modifier: Modifier = Modifier,
    excludeStartLocation: Boolean = false,
    onStartingPointSelected: (Pair<AddRouteType, CustomRoute>) -> Unit,
) {
    FlowColumn(modifier = modifier, verticalArrangement = Arrangement.Top) {
        // The index counts every entry, including start and end entries. For route [start,
        // waypoint, end], the waypoint gets index 1.
        route.forEachIndexed { index, (addRouteType, customRoute) ->
            when (addRouteType) {
                AddRouteType.StartLocation -> {
                    // When excludeStartLocation is true, start entries are skipped but still take
                    // up their index, so the following rows keep their positions.
                    if (!excludeStartLocation) {
                        // The letter argument is always null here because this branch only runs
                        // for start entries.
                        LocationItemContent(
                            stringResource(R.string.add_route_start_location_label),
                            MaterialTheme.colorScheme.secondary,
                            Modifier.padding(8.dp),
                            customRoute?.address,
                            (if (addRouteType == AddRouteType.Waypoint) index else null)?.toAlphabetSequence(),
                            MaterialTheme.colorScheme.secondary,
                            route.indexOf(startingPoint) == index,
                            false,
                        ) {
                            // This looks up the first pair equal to the tapped one. It always
                            // finds a match, but with duplicate pairs it returns the earliest
                            // copy.
                            onStartingPointSelected(route.first { it.first == addRouteType && it.second == customRoute })
                        }
                    }
                }

                AddRouteType.Waypoint -> {
                    // Waypoints pass their full-list index to toAlphabetSequence for the row's
                    // letter and use no accent colour.
                    LocationItemContent(
                        stringResource(R.string.add_route_waypoint_label),
                        MaterialTheme.colorScheme.onSurface,
                        Modifier.padding(8.dp),
                        customRoute?.address,
                        index.toAlphabetSequence(),
                        Color.Unspecified,
                        route.indexOf(startingPoint) == index,
                        false,
                    ) {
                        onStartingPointSelected(route.first { it.first == addRouteType && it.second == customRoute })
                    }
                }

                // End entries use the tertiary colour, and like start rows they show no letter.
                AddRouteType.EndLocation -> {
                    LocationItemContent(
                        stringResource(R.string.add_route_end_location_label),
                        MaterialTheme.colorScheme.tertiary,
                        Modifier.padding(8.dp),
                        customRoute?.address,
                        (if (addRouteType == AddRouteType.Waypoint) index else null)?.toAlphabetSequence(),
                        MaterialTheme.colorScheme.tertiary,
                        route.indexOf(startingPoint) == index,
                        false,
                    ) {
                        onStartingPointSelected(route.first { it.first == addRouteType && it.second == customRoute })
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * Shows the app theme with a background, and the theme lambda draws no content.
 */
@Preview(showBackground = true)
@Composable
private fun StartEnRouteListPreview() {
    TomTomMultiBrandTheme {

    }
}
