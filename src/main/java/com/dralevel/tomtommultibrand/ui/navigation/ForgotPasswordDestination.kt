/*
 * Shows the forgot-password screen for a ForgotPassword destination, passing only the held
 * navigation controller.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot.ForgotPasswordScreen

internal class ForgotPasswordDestination(
    private val navController: NavHostController,
) : @Composable (Destinations.ForgotPassword, NavBackStackEntry) -> Unit {
    /**
     * Neither the destination nor the back stack entry is read, so the screen takes nothing from
     * them.
     */
    @Composable
    override fun invoke(
        destination: Destinations.ForgotPassword,
        backStackEntry: NavBackStackEntry,
    ) = ForgotPasswordScreen(navController = navController)
}
