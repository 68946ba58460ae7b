/*
 * Renders the add-route screen for an AddRoute destination, passing it the held navigation
 * controller and the destination's route.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.routes.add.AddRouteScreen

internal class AddRouteDestination(
    private val navController: NavHostController,
) : @Composable (Destinations.AddRoute, NavBackStackEntry) -> Unit {
    /**
     * The back stack entry only satisfies the function type and is never read here.
     */
    @Composable
    override fun invoke(
        destination: Destinations.AddRoute,
        backStackEntry: NavBackStackEntry,
    ) = AddRouteScreen(
        navController = navController,
        route = destination.route,
    )
}
