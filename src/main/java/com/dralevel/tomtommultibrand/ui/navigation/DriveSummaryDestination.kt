/*
 * Maps the Destinations.DriveSummary route to DriveSummaryScreen, passing the NavHostController
 * together with the drive carried by the route.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.drives.DriveSummaryScreen

internal class DriveSummaryDestination(
    private val navController: NavHostController,
) {
    /**
     * The drive is read from the typed destination object, not from the back-stack entry, and is
     * passed second.
     */
    @Composable
    operator fun invoke(
        destination: Destinations.DriveSummary,
        entry: NavBackStackEntry
    ) = DriveSummaryScreen(navController, destination.drive)
}
