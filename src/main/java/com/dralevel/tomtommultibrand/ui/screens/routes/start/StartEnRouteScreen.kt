/*
 * StartEnRouteScreen loads the route through viewModel.init, keyed by routeId, and tags each stop
 * with a role by its position. It then hands the tagged stops to StartEnRouteContent. The content
 * keeps the chosen starting point in local state and reports either null or the stops from that
 * point on. The screen turns null into viewModel.calculateRouteTo(route) and navigates to
 * Navigation with the resulting stop list. A progress overlay is drawn on top while
 * backendState.isLoading is true.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.start

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.CustomRoute
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.components.buttons.CustomFilledButton
import com.dralevel.tomtommultibrand.ui.components.route.StartEnRouteList
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.routes.add.AddRouteType
import com.kiwi.navigationcompose.typed.navigate

/**
 * Picks where to start the saved route [routeId]: from the current location, where the route is
 * joined at its closest stop, or from a chosen stop. Driving opens the navigation with the stops
 * from there on.
 */
@Composable
fun StartEnRouteScreen(
    navController: NavController,
    routeId: String,
    viewModel: StartEnRouteViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so no
    // updates arrive while the screen is in the background.
    val backendState by viewModel.backendState.collectAsStateWithLifecycle()

    // Keyed on routeId, so init runs again only when the id changes, not on every recomposition.
    LaunchedEffect(routeId) {
        viewModel.init(routeId)
    }

    Scaffold(
        topBar = {
            BasicTopBar(
                title = stringResource(R.string.start_route_screen_title),
                navigationIcon = { BackIcon { navController.navigateUp() } }
            )
        },
        containerColor = MaterialTheme.colorScheme.primary
    ) { paddingValues ->
        val route = backendState.routeDetail.route
        // Roles follow position, and index 0 is tested first. With three stops, 0 is
        // StartLocation, 1 is Waypoint and 2 is EndLocation. With a single stop, index 0 is both
        // first and last, and it becomes StartLocation.
        StartEnRouteContent(
            route = route.mapIndexed { index, stop ->
                when (index) {
                    0 -> AddRouteType.StartLocation
                    route.size - 1 -> AddRouteType.EndLocation
                    else -> AddRouteType.Waypoint
                } to stop
            },
            modifier = Modifier.padding(paddingValues),
            onAddClick = { stops ->
                navController.navigate(
                    Destinations.Navigation(routeId, stops ?: viewModel.calculateRouteTo(route))
                )
            }
        )
    }

    // Placed after the Scaffold so that it draws over the screen content.
    CustomCircularProgressIndicator(isLoading = backendState.isLoading)
}

/**
 * The three ways to start: from the current location ([onAddClick] gets null), or from the
 * beginning or a waypoint, picked in the lists ([onAddClick] gets the stops from it on).
 */
@Composable
fun StartEnRouteContent(
    route: List<Pair<AddRouteType, CustomRoute>>,
    modifier: Modifier = Modifier,
    onAddClick: (List<CustomRoute>?) -> Unit,
) {
    // Null until a stop is picked, and the start button stays disabled while it is null. It is
    // kept across recompositions only while this composable stays in composition.
    var startingPoint by remember { mutableStateOf<Pair<AddRouteType, CustomRoute>?>(null) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.shapes.large.topStart,
                    topEnd = MaterialTheme.shapes.large.topEnd,
                    bottomStart = CornerSize(0.dp),
                    bottomEnd = CornerSize(0.dp)
                )
            )
            .padding(dimensionResource(R.dimen.padding_large))
    ) {
        // weight(1f) gives the list the space that is left, which keeps the start button below it
        // at the bottom.
        LazyColumn(modifier = Modifier.weight(1f)) {
            item(content = `ComposableSingletons$StartEnRouteScreenKt`.lambda_1)
            // Drive now passes null, which leaves the choice of stops to the caller.
            item {
                CustomFilledButton(
                    text = stringResource(R.string.button_driver_now),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(R.dimen.padding_medium)),
                    onClick = { onAddClick(null) }
                )
            }
            item(content = `ComposableSingletons$StartEnRouteScreenKt`.lambda_2)
            // This list gets only the first stop, or nothing when the route is empty.
            item {
                StartEnRouteList(
                    route = route.take(1),
                    startingPoint = startingPoint,
                    onStartingPointSelected = { startingPoint = it }
                )
            }
            item(content = `ComposableSingletons$StartEnRouteScreenKt`.lambda_3)
            // This list gets every stop, with excludeStartLocation set. Both lists write the same
            // startingPoint, so a pick in either one replaces a pick in the other.
            item {
                StartEnRouteList(
                    route = route,
                    startingPoint = startingPoint,
                    excludeStartLocation = true,
                    onStartingPointSelected = { startingPoint = it }
                )
            }
        }
        // indexOf finds the picked pair by equality, and drop removes the stops before it. With
        // four stops and the third one picked, drop(2) passes the third and fourth stops.
        CustomFilledButton(
            text = stringResource(R.string.button_start_route),
            modifier = Modifier.fillMaxWidth(),
            enabled = startingPoint != null,
            onClick = { onAddClick(route.drop(route.indexOf(startingPoint)).map { it.second }) }
        )
    }
}
