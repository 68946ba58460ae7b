/*
 * Opens the followers and following screen, copying the selected tab, username and current-user
 * flag from the FollowerFollowing destination and forwarding the stored navigation controller.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing.FollowersFollowingScreen

class FollowersFollowingComposable(
    val navController: NavHostController,
) : JunctionComposable<Destinations.FollowerFollowing> {
    @Composable
    override fun invoke(
        aDestination: Destinations.FollowerFollowing,
        aNavBackStackEntry: NavBackStackEntry,
    ){
        // All three values pass through unchanged; unlike the public profile route, no fallback is
        // applied to isCurrentUser here.
        FollowersFollowingScreen(
            selectedTab = aDestination.selectedTab,
            username = aDestination.username,
            isCurrentUser = aDestination.isCurrentUser,
            navController = navController,
        )
    }
}
