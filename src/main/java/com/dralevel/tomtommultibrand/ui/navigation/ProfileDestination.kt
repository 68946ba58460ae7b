/*
 * Maps the Destinations.Profile route to ProfileScreen, handing it the NavHostController held by
 * this class.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.settings.profile.ProfileScreen

internal class ProfileDestination(
    private val navController: NavHostController,
) {
    /**
     * Neither the destination nor the entry is forwarded, so the screen receives only the
     * controller.
     */
    @Composable
    operator fun invoke(
        destination: Destinations.Profile,
        entry: NavBackStackEntry
    ) = ProfileScreen(navController)
}
