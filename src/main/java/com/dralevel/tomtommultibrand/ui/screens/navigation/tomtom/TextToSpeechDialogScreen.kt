/*
 * Picks one branch per recomposition from uiState.navigationState and wires that branch's buttons
 * to the view model and navController. The NoRouteLoaded branch draws no dialog and does its work
 * inside a LaunchedEffect. The two dialog branches run their work only from their callbacks.
 * Dismissing either dialog only resets the showDialog flag to false, so the route and the
 * navigation are left as they were.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.dralevel.tomtommultibrand.ui.components.dialogs.ClearRouteDialog
import com.dralevel.tomtommultibrand.ui.components.dialogs.StopNavigationDialog
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.dralevel.tomtommultibrand.dto.sealed.NavigationState
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.states.TomTomBackendState
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.states.TomTomUiState
import com.kiwi.navigationcompose.typed.navigate
import timber.log.Timber

/**
 * The dialog Back opens on the navigation screen, chosen by the navigation state: with no route
 * the screen goes Home, a planned route can be cleared, and a running navigation can be stopped,
 * which completes the drive.
 */
@Composable
fun TextToSpeechDialogScreen(
    navController: NavController,
    model: TomTomContainerViewModel,
    backendState: TomTomBackendState,
    uiState: TomTomUiState
) {
    // Logs the dialog flag on every recomposition, whichever branch follows.
    Timber.d("ShowDialog: ${uiState.showDialog}")
    when (uiState.navigationState) {
        NavigationState.NoRouteLoaded -> {
            // The Unit key runs the block once while this branch stays in composition, so the
            // navigation to Home is not repeated on later recompositions.
            LaunchedEffect(Unit) {
                Timber.d("-- Dialog NoRouteLoaded --")
                // The flag is cleared before leaving; launchSingleTop keeps a Home entry that is
                // already on top of the back stack from being pushed a second time.
                model.showDialog(false)
                navController.navigate(Destinations.Home, navOptions { launchSingleTop = true })
            }
        }

        NavigationState.RouteLoadedNotNavigating -> ClearRouteDialog(
            onConfirmation = {
                model.showDialog(false)
                model.clearRoute()
            },
            onDismissRequest = { model.showDialog(false) }
        )

        // In this state Back shows no dialog at all.
        NavigationState.RouteLoadedNavigatingViewingNearby -> {}

        // On confirm, navigation is stopped and then the route is cleared. The drive id for
        // CompleteDrive is read from backendState when the button is tapped.
        NavigationState.RouteLoadedNavigating -> StopNavigationDialog(
            onConfirmation = {
                model.stopNavigation()
                model.clearRoute()
                navController.navigate(Destinations.CompleteDrive(backendState.drive.id))
            },
            onDismissRequest = { model.showDialog(false) }
        )
    }
}
