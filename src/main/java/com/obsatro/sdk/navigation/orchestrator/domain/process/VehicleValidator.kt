/*
 * Checks that the vehicle from the navigation vehicle provider fits the one a route was planned
 * with. There is one hard error: an electric planned vehicle with charging options must not be
 * driven by a non-electric vehicle. After that it logs at most one warning, either for a vehicle
 * type mismatch or for a powertrain mismatch. resolveEngineType reduces a vehicle to a powertrain
 * category from whichever engines it has.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.common.isElectric
import com.obsatro.sdk.vehicle.Motorized
import com.obsatro.sdk.vehicle.Vehicle
import com.obsatro.sdk.vehicle.VehicleProvider

/**
 * The logger uses the PowertrainType class as the source tag for both warnings.
 */
private val engineTypeClass = PowertrainType::class

fun validateVehicle(
    routePlan: RoutePlan,
    vehicleProvider: VehicleProvider,
) {
    val routePlanVehicle = routePlan.routePlanningOptions.vehicle
    val currentVehicle = vehicleProvider.vehicle
    val chargingOptions = routePlan.routePlanningOptions.chargingOptions

    when {
        // Only this combination throws: the planned vehicle is electric, charging options are set
        // and the current vehicle is not electric. For example, an electric plan without charging
        // options passes with a combustion vehicle.
        !routePlanVehicle.isElectric() || chargingOptions == null || currentVehicle.isElectric() -> {
            // This state is valid.
        }

        else -> {
            throw IllegalStateException(
                "Vehicle used when route was planned does not match " +
                    "the one provided by navigation's vehicle provider. Provided vehicle " +
                    "does not have an electric engine but charging options were set in route planning options.",
            )
        }
    }

    when {
        // Branches are checked in order, so a type mismatch logs only its own warning and the
        // engine comparison is skipped.
        routePlanVehicle.type != currentVehicle.type -> {
            Logger.w(
                engineTypeClass,
                null,
                VehicleTypeMismatchMessage(currentVehicle, routePlanVehicle),
            )
        }

        resolveEngineType(routePlanVehicle) != resolveEngineType(currentVehicle) -> {
            Logger.w(
                engineTypeClass,
                null,
                VehicleEngineMismatchMessage(currentVehicle, routePlanVehicle),
            )
        }

        else -> Unit
    }
}

/**
 * A Motorized vehicle with both engines is Hybrid, electric only is Electric, combustion only is
 * Combustion, and one with no engine is None. A vehicle that is not Motorized is also None.
 */
internal fun resolveEngineType(vehicle: Vehicle): PowertrainType {
    val motorizedVehicle = vehicle as? Motorized
    return when {
        motorizedVehicle != null -> when {
            motorizedVehicle.electricEngine != null ->
                when (motorizedVehicle.combustionEngine) {
                    null -> PowertrainType.Electric
                    else -> PowertrainType.Hybrid
                }
            motorizedVehicle.combustionEngine != null -> PowertrainType.Combustion
            else -> PowertrainType.None
        }
        else -> PowertrainType.None
    }
}
