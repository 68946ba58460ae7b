/*
 * Renders the onboarding features screen for a Features destination; neither invocation argument
 * is read, and the screen receives only the controller passed in when this class was built.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.onboarding.features.FeaturesScreen

class FeaturesComposable(
    val navController: NavHostController,
) : JunctionComposable<Destinations.Features> {
    @Composable
    override fun invoke(
        aDestination: Destinations.Features,
        aNavBackStackEntry: NavBackStackEntry,
    ){
        FeaturesScreen(navController = navController)
    }
}
