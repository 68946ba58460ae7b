/*
 * Maps the Destinations.Settings route to SettingsScreen, which needs both the NavHostController
 * and the hosting Activity for its back action.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.settings.SettingsScreen

/**
 * Unlike the other destinations, this class also takes an Activity, and its finish method is
 * passed to the screen as a bound reference, not called here.
 */
internal class SettingsDestination(
    private val navController: NavHostController,
    private val activity: Activity
) {
    // Leaving the settings screen closes the hosting activity.
    @Composable
    operator fun invoke(
        destination: Destinations.Settings,
        entry: NavBackStackEntry
    ) = SettingsScreen(navController, backPress = activity::finish)
}
