/*
 * Shows the start-en-route screen for a StartEnRoute destination, passing its routeId and the held
 * navigation controller.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.routes.start.StartEnRouteScreen

internal class StartEnRouteDestination(
    private val navController: NavHostController,
) : @Composable (Destinations.StartEnRoute, NavBackStackEntry) -> Unit {
    /**
     * A null destination routeId reaches the screen as an empty string, and any other value passes
     * unchanged.
     */
    @Composable
    override fun invoke(
        destination: Destinations.StartEnRoute,
        backStackEntry: NavBackStackEntry,
    ) = StartEnRouteScreen(
        navController = navController,
        routeId = destination.routeId ?: "",
    )
}
