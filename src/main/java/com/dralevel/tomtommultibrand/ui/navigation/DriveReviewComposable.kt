/*
 * Shows the drive review screen for a DriveReview destination, ignoring both invocation arguments
 * and handing over only the navigation controller, so no value from the route reaches the screen.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.navigation.DriveReviewScreen

class DriveReviewComposable(
    val navController: NavHostController,
) : JunctionComposable<Destinations.DriveReview> {
    @Composable
    override fun invoke(
        aDestination: Destinations.DriveReview,
        aNavBackStackEntry: NavBackStackEntry,
    ){
        DriveReviewScreen(
            navController = navController
        )
    }
}
