/*
 * Binds a vehicle to a click callback as a no-argument lambda.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import com.dralevel.tomtommultibrand.dto.Vehicle

internal fun ProfileScreenVehicleClick(
    onVehicleClick: (Vehicle) -> Unit, item: Vehicle
): () -> Unit {
    return { onVehicleClick(item) }
}
