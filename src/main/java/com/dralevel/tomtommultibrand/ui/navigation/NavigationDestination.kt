/*
 * Shows the TomTom navigation screen for a Navigation destination, forwarding its routeId and
 * route along with the held navigation controller.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.TomTomNavigationScreen

internal class NavigationDestination(
    private val navController: NavHostController,
) : @Composable (Destinations.Navigation, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        destination: Destinations.Navigation,
        backStackEntry: NavBackStackEntry,
    ) {
        // Both routeId and route go through unchanged, and the back stack entry is not read.
        TomTomNavigationScreen(
            navController = navController,
            routeId = destination.routeId,
            route = destination.route,
        )
    }
}
