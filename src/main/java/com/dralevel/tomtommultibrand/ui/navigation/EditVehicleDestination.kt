/*
 * Maps the Destinations.EditVehicle route to EditVehicleScreen, forwarding the NavHostController
 * and the vehicle carried by the route.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.settings.garage.EditVehicleScreen

internal class EditVehicleDestination(
    private val navController: NavHostController,
) {
    /**
     * The vehicle is passed as a named argument, so reordering EditVehicleScreen's parameters does
     * not change which one receives it.
     */
    @Composable
    operator fun invoke(
        destination: Destinations.EditVehicle,
        entry: NavBackStackEntry
    ) = EditVehicleScreen(navController, vehicle = destination.vehicle)
}
