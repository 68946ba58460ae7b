/*
 * Builds the Goal destination's content lambda, which shows GoalScreen with the given navigation
 * controller.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.onboarding.goal.GoalScreen

/**
 * The back stack entry argument goes unused.
 */
internal fun goalDestinationContent(
    navController: NavHostController
): @Composable Destinations.Goal.(NavBackStackEntry) -> Unit = {
    GoalScreen(navController)
}
