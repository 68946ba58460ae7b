/*
 * Shows the route detail screen for a RouteDetails destination, passing its routeId and the held
 * navigation controller.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.routes.detail.RouteDetailScreen

internal class RouteDetailsDestination(
    private val navController: NavHostController,
) : @Composable (Destinations.RouteDetails, NavBackStackEntry) -> Unit {
    /**
     * The routeId is forwarded as it is, and the back stack entry is not consulted.
     */
    @Composable
    override fun invoke(
        destination: Destinations.RouteDetails,
        backStackEntry: NavBackStackEntry,
    ) = RouteDetailScreen(
        navController = navController,
        routeId = destination.routeId,
    )
}
