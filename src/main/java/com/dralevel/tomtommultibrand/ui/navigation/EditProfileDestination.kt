/*
 * Maps the Destinations.EditProfile route to EditProfileScreen, giving it the NavHostController
 * supplied when this class is built.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.settings.profile.EditProfileScreen

internal class EditProfileDestination(
    private val navController: NavHostController,
) {
    /**
     * No value from the destination or the entry is forwarded, so the screen receives only the
     * controller.
     */
    @Composable
    operator fun invoke(
        destination: Destinations.EditProfile,
        entry: NavBackStackEntry
    ) = EditProfileScreen(navController)
}
