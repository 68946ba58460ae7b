package com.obsatro.sdk.vehicle

import com.obsatro.quantity.Force
import com.obsatro.quantity.Power
import com.obsatro.quantity.Speed

/**
 * Consumption characteristics specific to an electric vehicle.
 *
 * Consumption values are given in a mapping between speed and consumption rates, where the consumption
 * rate is expressed in units of energy per unit of distance traveled. It is possible to define
 * multiple speeds and their associated consumption rates because the relationship between speed and
 * consumption rate is not always linear in real-world driving conditions.
 *
 * Consumption rate for any speed that is not in the mapping will be calculated as follows:
 *   * If it's between two speed-consumption pairs, a simple linear interpolation between them will be
 *     used for the consumption rate
 *   * If it's smaller than the smallest speed in the mapping, the consumption rate that is associated
 *     with the smallest speed will be used. (If the mapping contains only one speed-consumption
 *     pair, then the consumption rate associated with that will always be used.)
 *   * If it's larger than the largest speed in the mapping, we will extend the linear interpolation
 *     between that speed and the penultimate largest speed to calculate a corresponding consumption
 *     rate. (If the mapping contains only one speed-consumption pair, then the consumption rate
 *     associated with that will always be used.)
 *
 * @property auxiliaryPower Power consumed by auxiliary devices currently being used by the vehicle.
 * @property speedConsumption Mapping between speed and consumption rates.
 */
public data class ElectricVehicleConsumption(
    public val auxiliaryPower: Power? = null,
    public val speedConsumption: Map<Speed, Force>,
) {
    /**
     * Validation sits in init, so every instance, including results of the generated copy, is
     * checked. An invalid map throws IllegalArgumentException.
     */
    init {
        // Energy per distance has the dimension of force, hence Force values. For example, 1
        // kWh/100 km = 3.6e6 J / 1e5 m = 36 N.
        validateSpeedConsumptionMap(speedConsumption)
    }
}
