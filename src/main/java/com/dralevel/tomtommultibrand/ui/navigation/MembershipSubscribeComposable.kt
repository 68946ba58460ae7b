/*
 * Displays the membership subscription screen for a MembershipSubscribe destination, ignoring both
 * invocation arguments.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.settings.membershipsubscribe.MembershipSubscribeScreen

class MembershipSubscribeComposable(
    val navController: NavHostController,
) : JunctionComposable<Destinations.MembershipSubscribe> {
    @Composable
    override fun invoke(
        aDestination: Destinations.MembershipSubscribe,
        aNavBackStackEntry: NavBackStackEntry,
    ){
        // The controller is passed positionally, so it binds to the screen's first parameter; keep
        // that in mind if the screen's signature changes.
        MembershipSubscribeScreen(navController)
    }
}
