/*
 * Shows the events screen, giving it the navigation controller and a back action that finishes the
 * held Activity.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.events.EventsScreen

/**
 * Keeps the Activity whose finish method is bound as the screen's back-press callback.
 */
internal class EventsDestination(
    private val navController: NavHostController,
    private val activity: Activity,
) : @Composable (Destinations.Events, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        destination: Destinations.Events,
        backStackEntry: NavBackStackEntry,
    ) = EventsScreen(
        navController = navController,
        backPress = activity::finish,
    )
}
