/*
 * Maps the Destinations.VehicleDetail route to VehicleDetailScreen, passing the route's vehicleId
 * and isCurrentUser ahead of the NavHostController.
 */
package com.dralevel.tomtommultibrand.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dralevel.tomtommultibrand.ui.screens.settings.garage.VehicleDetailScreen

internal class VehicleDetailDestination(
    private val navController: NavHostController,
) {
    /**
     * Both route values are positional, so their order has to match VehicleDetailScreen's
     * parameters.
     */
    @Composable
    operator fun invoke(
        destination: Destinations.VehicleDetail,
        entry: NavBackStackEntry
    ) = VehicleDetailScreen(destination.vehicleId, destination.isCurrentUser, navController)
}
