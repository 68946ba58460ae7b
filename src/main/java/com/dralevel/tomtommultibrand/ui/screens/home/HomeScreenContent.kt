/*
 * Renders the home screen body as a composable function object that a caller invokes with the
 * padding to apply. It reads the UI state to show or hide the subscribe bottom sheet, passes the
 * backend state to the main content, and shows a progress indicator while the backend reports
 * loading. Each content callback turns a user action into a navigate call on the held
 * NavController with a typed destination. The state holders are read through .value during
 * composition, so a change in either one recomposes this body.
 */
package com.dralevel.tomtommultibrand.ui.screens.home

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.ui.components.CustomCircularProgressIndicator
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.kiwi.navigationcompose.typed.navigate
import kotlinx.coroutines.CoroutineScope

internal class HomeScreenContent(
    private val navController: NavController,
    private val uiStateDelegate: State<HomeViewModel.UiState>,
    private val scope: CoroutineScope,
    private val viewModel: HomeViewModel,
    private val sheetState: SheetState,
    private val backendStateDelegate: State<HomeViewModel.BackendState>,
    private val context: Context
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override operator fun invoke(paddingValues: PaddingValues) {
        // The sheet animates in and out when showSubscribeBottomSheet flips, and it is removed
        // from composition once it is hidden.
        AnimatedVisibility(
            visible = uiStateDelegate.value.showSubscribeBottomSheet,
        ) {
            // The sheet receives the backend State holder itself rather than a snapshot of its
            // value.
            HomeBottomSheet(
                sheetState = sheetState,
                scope = scope,
                viewModel = viewModel,
                navController = navController,
                context = context,
                backendState = backendStateDelegate
            )
        }

        // Only this content gets the padding modifier. The sheet and the progress indicator get
        // none.
        HomeContent(
            backendState = backendStateDelegate.value,

            modifier = Modifier.padding(paddingValues),

            filter = { searchText: String, isVirtual: Boolean ->
                navController.navigate(Destinations.Route(displayFilter = isVirtual, searchPlace = searchText))
            },
            subscribeClick = {
                navController.navigate(Destinations.Subscription)
            },

            viewAllDrives = {
                navController.navigate(Destinations.AllDrives)
            },

            viewAllAchievements = {
                navController.navigate(Destinations.Milestones)
            },

            browseRoute = {
                navController.navigate(Destinations.Route())
            },

            routeClicked = { selectedRoute ->
                navController.navigate(Destinations.RouteDetails(selectedRoute.id))
            },

            onDriveSummaryClicked = { selectedDrive ->
                navController.navigate(Destinations.DriveSummary(selectedDrive))
            }
        )

        // The indicator is composed after the content and follows the backend state's isLoading
        // flag on each recomposition.
        CustomCircularProgressIndicator(
            isLoading = backendStateDelegate.value.isLoading
        )
    }
}
