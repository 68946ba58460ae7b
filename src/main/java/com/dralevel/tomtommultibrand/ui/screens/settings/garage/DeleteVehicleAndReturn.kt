/*
 * Deletes a vehicle through the view model and returns to the garage screen only when the delete
 * reports success.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.navigation.NavController
import com.dralevel.tomtommultibrand.dto.Vehicle
import com.dralevel.tomtommultibrand.ui.navigation.Destinations
import com.kiwi.navigationcompose.typed.createRoutePattern

fun deleteVehicleAndReturn(
    vehicle: Vehicle?,
    viewModel: EditVehicleViewModel,
    navController: NavController
) {
    // A null vehicle makes this a no-op, so nothing is deleted and nothing is navigated.
    vehicle?.let { v ->
        viewModel.deleteVehicle(v.id) { isSuccessful ->
            if (isSuccessful) {
                viewModel.onDeleteClick()
                // Passing false pops down to the garage destination but keeps it on the back
                // stack.
                navController.popBackStack(createRoutePattern<Destinations.GarageScreen>(), false)
            }
        }
    }
}
