/*
 * Shows the home screen with the navigation controller and, as its back action, the held
 * Activity's finish method.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.home.HomeScreen

internal class HomeDestination(
    private val navController: NavHostController,
    private val activity: Activity,
) : @Composable (Destinations.Home, NavBackStackEntry) -> Unit {
    /**
     * The destination and back stack entry are ignored, so only values held from the constructor
     * reach the screen.
     */
    @Composable
    override fun invoke(
        destination: Destinations.Home,
        backStackEntry: NavBackStackEntry,
    ) = HomeScreen(
        navController = navController,
        backPress = activity::finish,
    )
}
