// Stand-in for a missing part of the SDK: com.obsatro.sdk.vehicle.CombustionEngine.
package com.obsatro.sdk.vehicle

import com.obsatro.quantity.FuelPerTime
import com.obsatro.quantity.Volume

/**
 * A vehicle's combustion engine: the fuel in its tank and how it consumes fuel.
 */
public data class CombustionEngine(
    val currentFuel: Volume? = null,
    val consumption: CombustionVehicleConsumption? = null,
)

/**
 * How a combustion engine consumes fuel besides driving.
 *
 * @property auxiliaryPower The fuel that devices running on the engine use over time.
 */
public data class CombustionVehicleConsumption(val auxiliaryPower: FuelPerTime? = null)
