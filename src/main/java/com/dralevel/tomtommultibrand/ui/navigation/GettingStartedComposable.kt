/*
 * Renders the onboarding getting-started screen for a GettingStarted destination, whose values are
 * never read, so the screen is built from the navigation controller given at construction alone.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.onboarding.started.GettingStartedScreen

class GettingStartedComposable(
    val navController: NavHostController,
) : JunctionComposable<Destinations.GettingStarted> {
    @Composable
    override fun invoke(
        aDestination: Destinations.GettingStarted,
        aNavBackStackEntry: NavBackStackEntry,
    ){
        GettingStartedScreen(navController = navController)
    }
}
