/*
 * Shows a paged list of one user's routes. The screen composable collects the view model's paging
 * flow, asks the model once to load routes for the given username, and passes the items to a
 * content composable that draws route cards followed by a single load or error status. Tapping a
 * card navigates to that route's details by id, and the back icon navigates up. A preview renders
 * the content with an empty paging flow.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.userroutes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.flowOf

import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.RouteInfo
import com.dralevel.tomtommultibrand.ui.components.RouteCard
import com.dralevel.tomtommultibrand.ui.components.topbars.BackIcon
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.ui.screens.drives.ErrorMessage
import com.dralevel.tomtommultibrand.ui.theme.TomTomMultiBrandTheme
import com.kiwi.navigationcompose.typed.navigate

@Composable
fun UserRoutesScreen(
    username: String,
    navController: NavController,
    model: UserRoutesViewModel = hiltViewModel()
) {
    // The flow is collected before the load is requested, so cards appear as soon as the model's
    // flow emits pages.
    val userRoutesPagingItems = model.userRoutesState.collectAsLazyPagingItems()

    // The effect is keyed on Unit, so it runs only when this composable enters composition. A
    // different username passed to the same composition would not start a new load.
    LaunchedEffect(Unit) {
        model.getUserRoutes(username = username)
    }
    Scaffold(
        topBar = {
            BasicTopBar(
                title = username + " " + stringResource(id = R.string.bottom_nav_item_title_routes),
                navigationIcon = {
                    BackIcon(onBackClicked = { navController.navigateUp() })
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) { paddingValues ->
        UserRoutesContent(
            userRoutes = userRoutesPagingItems,
            modifier = Modifier.padding(paddingValues),
            onRouteClick = { routeId ->
                navController.navigate(Destinations.RouteDetails(routeId = routeId))
            }
        )
    }
}

@Composable
fun UserRoutesContent(
    userRoutes: LazyPagingItems<RouteInfo>,
    modifier: Modifier = Modifier,
    onRouteClick: (routeId: String) -> Unit
) {
    // Only the top corners take the theme's large shape. The bottom corners stay square.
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
            .padding(dimensionResource(id = R.dimen.padding_large)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LazyColumn {
            // Items are read by index, so reaching the end of the loaded routes triggers page loads
            items(count = userRoutes.itemCount) { index ->
                val route = userRoutes[index] ?: return@items
                // The arguments are passed by position: the route, its clipped background, a click
                // that reports the route's id, and a second callback left empty.
                RouteCard(
                    route,
                    Modifier
                        .clip(MaterialTheme.shapes.large)
                        .background(MaterialTheme.colorScheme.surfaceContainerLow),
                    { onRouteClick(route.id) },
                    {}
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_extra_large)))
            }
            // Refresh is checked before append, so a failed refresh shows its error even if an
            // append is also pending. At most one status item follows the cards. Both loading
            // branches add an empty item.
            if (userRoutes.loadState.refresh is LoadState.Loading) {
                item {
                }
            } else if (userRoutes.loadState.refresh is LoadState.Error) {
                // The refresh state is read again and cast so its throwable can be reached.
                val e = userRoutes.loadState.refresh as LoadState.Error
                item {
                    // The refresh error fills the list's viewport, because a failed refresh leaves
                    // no routes to show. retry() asks Paging to redo the failed load.
                    ErrorMessage(
                        message = e.error.localizedMessage ?: e.error.toString(),
                        modifier = Modifier.fillParentMaxSize(),
                        onClickRetry = { userRoutes.retry() }
                    )
                }
            } else if (userRoutes.loadState.append is LoadState.Loading) {
                item {
                }
            } else if (userRoutes.loadState.append is LoadState.Error) {
                val e = userRoutes.loadState.append as LoadState.Error
                item {
                    // With a plain Modifier, the append error sits below the cards that have
                    // already loaded instead of filling the screen.
                    ErrorMessage(
                        message = e.error.localizedMessage ?: e.error.toString(),
                        modifier = Modifier,
                        onClickRetry = { userRoutes.retry() }
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewUserRoutesContent() {
    TomTomMultiBrandTheme() {
        // An empty PagingData has an item count of zero and is not loading. The preview therefore
        // shows only the rounded surface, with no cards and no status item.
        UserRoutesContent(
            userRoutes = flowOf(PagingData.empty<RouteInfo>()).collectAsLazyPagingItems(),
            onRouteClick = {}
        )
    }
}
