/*
 * Shows a user's garage for a GarageScreen destination, taking the username straight from the
 * destination and passing it with the navigation controller; the back stack entry is not
 * consulted.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage.GarageScreen

class GarageComposable(
    val navController: NavHostController,
) : JunctionComposable<Destinations.GarageScreen> {
    @Composable
    override fun invoke(
        aDestination: Destinations.GarageScreen,
        aNavBackStackEntry: NavBackStackEntry,
    ){
        GarageScreen(username = aDestination.username, navController = navController)
    }
}
