/*
 * Renders the login screen for a Login destination, forwarding just the navigation controller held
 * since construction; neither the destination nor the back stack entry is read.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.loginflow.login.LoginScreen

class LoginComposable(
    val navController: NavHostController,
) : JunctionComposable<Destinations.Login> {
    @Composable
    override fun invoke(
        aDestination: Destinations.Login,
        aNavBackStackEntry: NavBackStackEntry,
    ){
        LoginScreen(navController = navController)
    }
}
