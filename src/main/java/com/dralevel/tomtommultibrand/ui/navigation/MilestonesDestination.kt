/*
 * Shows the milestones screen for a Milestones destination, passing the held navigation
 * controller.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.milestones.MilestonesScreen

internal class MilestonesDestination(
    private val navController: NavHostController,
) : @Composable (Destinations.Milestones, NavBackStackEntry) -> Unit {
    /**
     * Reads nothing from the destination or the back stack entry, so the screen gets only the
     * controller.
     */
    @Composable
    override fun invoke(
        destination: Destinations.Milestones,
        navBackStackEntry: NavBackStackEntry,
    ) = MilestonesScreen(
        navController = navController,
    )
}
