/*
 * Maps the Destinations.AllDrives route to AllDrivesScreen and hands the screen the
 * NavHostController this class holds.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.drives.AllDrivesScreen

internal class AllDrivesDestination(
    private val navController: NavHostController,
) {
    /**
     * Neither the destination nor the back-stack entry is forwarded, so the screen gets only the
     * controller.
     */
    @Composable
    operator fun invoke(
        destination: Destinations.AllDrives,
        entry: NavBackStackEntry
    ) = AllDrivesScreen(navController)
}
