/*
 * Builds, when invoked, a log text reporting that the provided vehicle's engine differs from the
 * planned one, naming each engine as resolveEngineType renders it.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.vehicle.Vehicle

internal class VehicleEngineMismatchMessage(
    private val providedVehicle: Vehicle,
    private val plannedVehicle: Vehicle,
) : () -> String by {
    "Vehicle used when route was planned does not match the one provided by navigation's vehicle provider." +
        " Provided vehicle engine (${resolveEngineType(providedVehicle)}) is not the same as vehicle engine used when route was planned (${resolveEngineType(
            plannedVehicle,
        )})"
}
