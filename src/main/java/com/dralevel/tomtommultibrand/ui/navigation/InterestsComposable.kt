/*
 * Shows the onboarding interests screen whenever an Interests destination is invoked; the
 * arguments are ignored and only the navigation controller given to the constructor is forwarded.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.onboarding.interests.InterestsScreen

class InterestsComposable(
    val navController: NavHostController,
) : JunctionComposable<Destinations.Interests> {
    @Composable
    override fun invoke(
        aDestination: Destinations.Interests,
        aNavBackStackEntry: NavBackStackEntry,
    ){
        InterestsScreen(navController = navController)
    }
}
