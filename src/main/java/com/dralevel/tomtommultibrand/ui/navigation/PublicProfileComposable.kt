/*
 * Opens a public profile for the PublicProfile destination, passing its username, a current-user
 * flag and the stored navigation controller to the profile screen.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.PublicProfileScreen

class PublicProfileComposable(
    val navController: NavHostController,
) : JunctionComposable<Destinations.PublicProfile> {
    @Composable
    override fun invoke(
        aDestination: Destinations.PublicProfile,
        aNavBackStackEntry: NavBackStackEntry,
    ){
        // The username is read once and forwarded as is; no check on its content is made here.
        val username = aDestination.username

        PublicProfileScreen(
            username = username,
            // A missing flag means the profile belongs to another user
            isCurrentUser = aDestination.isCurrentUser ?: false,
            navController = navController,
        )
    }
}
