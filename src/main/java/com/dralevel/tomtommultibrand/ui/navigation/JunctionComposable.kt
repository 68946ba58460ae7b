package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.kiwi.navigationcompose.typed.Destination

/**
 * Joins a typed destination to its screen: AppNavigation calls it with the destination decoded from
 * the route and the back-stack entry it is shown for.
 */
interface JunctionComposable<T : Destination> {
    @Composable
    operator fun invoke(
        aDestination: T,
        aNavBackStackEntry: NavBackStackEntry,
    )
}
