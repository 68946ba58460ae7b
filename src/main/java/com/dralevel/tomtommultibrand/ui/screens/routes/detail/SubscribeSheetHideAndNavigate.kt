/*
 * Clears the subscribe sheet flag in the view model, waits for the sheet to animate hidden, then
 * navigates to the Subscription destination.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.kiwi.navigationcompose.typed.navigate
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
suspend fun CoroutineScope.SubscribeSheetHideAndNavigate(
    viewModel: RouteDetailsViewModel,
    sheetState: SheetState,
    navController: NavController,
) {
    viewModel.updateSubscribeBottomSheetVisibility(false)
    sheetState.hide()
    // This runs only after hide returns, so cancelling during the animation skips navigation.
    navController.navigate(Destinations.Subscription)
}
