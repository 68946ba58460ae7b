/*
 * Shows the routes belonging to a user for a UserRoutes destination, reading the username from the
 * destination and handing it with the navigation controller to the routes screen.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.userroutes.UserRoutesScreen

class UserRoutesComposable(
    val navController: NavHostController,
) : JunctionComposable<Destinations.UserRoutes> {
    @Composable
    override fun invoke(
        aDestination: Destinations.UserRoutes,
        aNavBackStackEntry: NavBackStackEntry,
    ){
        val username = aDestination.username

        UserRoutesScreen(username = username, navController = navController)
    }
}
