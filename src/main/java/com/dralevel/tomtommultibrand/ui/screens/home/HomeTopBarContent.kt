/*
 * Builds the home screen's top bar from the current user in the backend state, showing their photo
 * and a title formatted with their name. Tapping the profile goes to settings.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.kiwi.navigationcompose.typed.navigate
import unnamed.HomeTopBar

@Suppress("FunctionName")
@Composable
internal fun HomeTopBarContent(
    navController: NavController,
    backendState: State<HomeViewModel.BackendState>,
) {
    // Reading backendState.value during composition makes this bar recompose whenever the user's
    // name or photo URL changes.
    HomeTopBar(
        profileImage = backendState.value.me.photoUrl,
        title = stringResource(R.string.home_top_bar_title,
            backendState.value.me.name
        ),
        profileClick = {
            navController.navigate(Destinations.Settings)
        },
        notificationClick = {
        }
    )
}
