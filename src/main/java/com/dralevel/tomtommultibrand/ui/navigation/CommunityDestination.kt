/*
 * Shows the community screen for a CommunityScreen destination, forwarding its tab type and the
 * held navigation controller.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.community.CommunityScreen

internal class CommunityDestination(
    private val navController: NavHostController,
) : @Composable (Destinations.CommunityScreen, NavBackStackEntry) -> Unit {
    /**
     * Only the destination's tabType is read, and the navBackStackEntry parameter goes unused.
     */
    @Composable
    override fun invoke(
        destination: Destinations.CommunityScreen,
        navBackStackEntry: NavBackStackEntry,
    ) = CommunityScreen(
        tabType = destination.tabType,
        navController = navController,
    )
}
