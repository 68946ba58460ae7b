/*
 * Holds the routes list's top bar and its tab items. Both are stateless: state and callbacks come
 * from the caller. The tab function emits only Tab items and has no row of its own, so the caller
 * supplies the container that lays them out.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.list

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.components.topbars.BasicTopBar
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.kiwi.navigationcompose.typed.navigate
import unnamed.ProfileButton

/**
 * The routes top bar: its title and the user's profile picture, which opens the settings.
 */
@Composable
fun RoutesTopBar(
    navController: NavController,
    backendState: RoutesViewModel.BackendState
) {
    // The empty navigationIcon leaves the bar without a back button. The profile picture comes
    // from backendState.userInfo.photoUrl, so it follows updates to the backend state.
    BasicTopBar(
        title = stringResource(R.string.bottom_nav_item_title_routes),
        navigationIcon = {},
        actions = {
            ProfileButton(
                onClick = { navController.navigate(Destinations.Settings) },
                profileImage = backendState.userInfo.photoUrl
            )
        }
    )
}

/**
 * One tab per [RouteTabsType], in declaration order; tapping one hands its type to
 * [onTabSelected].
 */
@Composable
fun RoutesTabsContent(
    selectedType: RouteTabsType,
    onTabSelected: (RouteTabsType) -> Unit
) {
    // A tab counts as selected when it equals selectedType. Its label is the type's title string
    // resource.
    RouteTabsType.entries.forEach { type ->
        Tab(
            selected = type == selectedType,
            onClick = { onTabSelected(type) },
            text = { Text(text = stringResource(type.title), style = MaterialTheme.typography.labelLarge) }
        )
    }
}
