/*
 * Maps the Destinations.Subscription route to SubscriptionScreen and gives it the
 * NavHostController this class holds.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.subscription.SubscriptionScreen

internal class SubscriptionDestination(
    private val navController: NavHostController
) {
    /**
     * The destination and the entry are not passed on, so the controller is the screen's only
     * input.
     */
    @Composable
    operator fun invoke(
        destination: Destinations.Subscription,
        entry: NavBackStackEntry
    ) = SubscriptionScreen(navController)
}
