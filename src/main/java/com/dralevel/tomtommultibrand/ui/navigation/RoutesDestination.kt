/*
 * Shows the route list screen, forwarding the destination's searchPlace and displayFilter plus the
 * navigation controller, with the held Activity's finish as the back action.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.routes.list.RoutesScreen

internal class RoutesDestination(
    private val navController: NavHostController,
    private val activity: Activity,
) : @Composable (Destinations.Route, NavBackStackEntry) -> Unit {
    /**
     * displayFilter is passed under the name filterInitiallyShown, and the back stack entry is
     * unused.
     */
    @Composable
    override fun invoke(
        destination: Destinations.Route,
        backStackEntry: NavBackStackEntry,
    ) = RoutesScreen(
        navController = navController,
        searchPlace = destination.searchPlace,
        filterInitiallyShown = destination.displayFilter,
        backPress = activity::finish,
    )
}
