/*
 * Builds, when invoked, a log text reporting that the provided vehicle's type differs from the
 * type used when the route was planned, quoting both types.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.vehicle.Vehicle

internal class VehicleTypeMismatchMessage(
    private val providedVehicle: Vehicle,
    private val plannedVehicle: Vehicle,
) : () -> String by {
    "Vehicle used when route was planned does not match the one provided by navigation's vehicle provider." +
        " Provided vehicle type (${providedVehicle.type}) is not the same as vehicle type used when route was planned (${plannedVehicle.type})"
}
