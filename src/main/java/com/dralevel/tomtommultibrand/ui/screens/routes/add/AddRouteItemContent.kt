/*
 * Renders one row of the add-route list, chosen by the AddRouteType stored at items[index]. Start
 * and end rows show a location field, waypoint rows also get a swipe-to-delete action, and the
 * AddWaypoint row appends a new waypoint. Each row's click handler is a small object created
 * through remember, so the same instance is reused across recompositions until one of its keys
 * changes. Row selection is shared through selectedIndex: a row is drawn as selected when that
 * state holds its index, and the handlers receive the state.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.CustomRoute
import kotlinx.coroutines.CoroutineScope
import me.saket.swipe.SwipeAction
import me.saket.swipe.SwipeableActionsBox

/**
 * index must be a valid position in items, or the lookup below throws; only routes, not items, is
 * handed to the add-waypoint handler.
 */
@Composable
internal fun LazyItemScope.AddRouteItemContent(
    index: Int,
    items: List<Pair<AddRouteType, CustomRoute?>>,
    setRoute: (Int, AddRouteType) -> Unit,
    deleteWaypointOnSwipe: (Int) -> Unit,
    addEmptyWaypoint: () -> Unit,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    routes: List<CustomRoute?>,
    selectedIndex: MutableState<Int?>
) {
    // The pair is split into the row type and its route, which may be null, in which case the
    // row's text is null.
    items[index].let { (routeType, route) ->
        when (routeType) {
            AddRouteType.StartLocation -> {
                // bulletLabel evaluates to null here because routeType is StartLocation in this
                // branch, so the start row shows no letter bullet.
                LocationItemContent(
                    title = stringResource(R.string.add_route_start_location_label),
                    titleColor = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.padding(8.dp),
                    text = route?.address,
                    bulletLabel = if (routeType == AddRouteType.Waypoint) (index).toAlphabetSequence() else null,
                    bulletColor = MaterialTheme.colorScheme.secondary,
                    selected = (selectedIndex.value == index),
                    onClicked = remember(setRoute, index, routeType) {
                        LocationSelectionClick(setRoute, index, routeType, selectedIndex)
                    }
                )
            }

            AddRouteType.EndLocation -> {
                LocationItemContent(
                    title = stringResource(R.string.add_route_end_location_label),
                    titleColor = MaterialTheme.colorScheme.tertiary,
                    modifier = Modifier.padding(8.dp),
                    text = route?.address,
                    bulletLabel = if (routeType == AddRouteType.Waypoint) (index).toAlphabetSequence() else null,
                    bulletColor = MaterialTheme.colorScheme.tertiary,
                    selected = (selectedIndex.value == index),
                    onClicked = remember(setRoute, index, routeType) {
                        RouteSelectionClick(setRoute, index, routeType, selectedIndex)
                    }
                )

            }

            // Waypoint rows are the only ones that can be swiped away and the only ones whose
            // bulletLabel condition holds, so they get index.toAlphabetSequence() as their label.
            AddRouteType.Waypoint -> {
                // Swiping from the end reveals a red background with a bin icon, which stays light
                // gray until the drag passes 150 dp; the delete handler receives this row's index.
                SwipeableActionsBox(
                    modifier = Modifier,
                    endActions = listOf(
                        SwipeAction(
                            onSwipe = remember(deleteWaypointOnSwipe, index) {
                                DeleteWaypointClick(
                                    deleteWaypointOnSwipe, index
                                )
                            },
                            icon = painterResource(id = R.drawable.ic_mivia_bin_delete_item),
                            background = Color.Red
                        )
                    ),
                    swipeThreshold = 150.dp,
                    backgroundUntilSwipeThreshold = Color.LightGray
                ) {

                    LocationItemContent(
                        title = stringResource(R.string.add_route_waypoint_label),
                        titleColor = MaterialTheme.colorScheme.secondary,
                        modifier = Modifier.padding(8.dp),
                        text = route?.address,
                        bulletLabel = if (routeType == AddRouteType.Waypoint) (index).toAlphabetSequence() else null,
                        bulletColor = MaterialTheme.colorScheme.secondary,
                        selected = (selectedIndex.value == index),
                        onClicked = remember(setRoute, index, routeType, selectedIndex) {
                            RouteTapHandler(setRoute, index, routeType, selectedIndex)
                        }
                    )
                }
            }

            // The AddWaypoint row has no route of its own; its handler is keyed on routes, so a
            // new one is built whenever that list changes, and it gets the coroutine scope and
            // list state it needs.
            AddRouteType.AddWaypoint -> {
                AddWaypoint(
                    modifier = Modifier.padding(8.dp),
                    onClicked = remember(
                        addEmptyWaypoint, coroutineScope, listState,
                        routes
                    ) {
                        AddWaypointAndScroll(
                            addEmptyWaypoint, coroutineScope, listState,
                            routes
                        )
                    }
                )
            }
        }
    }
}
