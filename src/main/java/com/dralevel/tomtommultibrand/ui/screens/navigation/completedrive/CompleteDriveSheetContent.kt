/*
 * Builds column content for a sheet that shows a ReviewSuccessPopover listing the pending drive
 * reviews. Because the lambda reads backendState.value during composition, the list refreshes
 * whenever that state changes.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.ReviewSuccessPopover
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.kiwi.navigationcompose.typed.createRoutePattern

/**
 * Takes State rather than a plain value so the read stays inside the lambda. A review click calls
 * the view model's cleanUpPhotosAndFetchNewDriveData directly.
 */
internal fun completeDriveSheetContent(
    viewModel: CompleteDriveViewModel,
    navController: NavController,
    backendState: State<CompleteDriveViewModel.BackendState>,
): @Composable ColumnScope.() -> Unit =
    {
        ReviewSuccessPopover(
            reviews = backendState.value.pendingDriveReviews,
            onReviewClick = viewModel::cleanUpPhotosAndFetchNewDriveData,
            // Returns to the home screen, keeping it on the back stack
            onContinueClick = {
                navController.popBackStack(createRoutePattern(Destinations.Home.serializer()), inclusive = false)
            },
        )
    }
