/*
 * Maps the Destinations.Onboarding route to OnboardingScreen and passes along the
 * NavHostController this class was built with.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.loginflow.onboarding.OnboardingScreen

internal class OnboardingDestination(
    private val navController: NavHostController
) {
    /**
     * Nothing from the destination or the back-stack entry reaches the screen, and the controller
     * is its only argument.
     */
    @Composable
    operator fun invoke(
        destination: Destinations.Onboarding,
        entry: NavBackStackEntry
    ) = OnboardingScreen(navController)
}
