// Stand-in for a missing part of the SDK: power drawn by auxiliary consumers (heating, air conditioning).
package com.obsatro.sdk.routing.route

import com.obsatro.quantity.FuelPerTime
import com.obsatro.quantity.Power

/**
 * Power drawn by the vehicle's auxiliary consumers.
 */
public sealed class AuxiliaryPower {

    /**
     * Fuel used per time by a combustion engine.
     *
     * @property amount Fuel per time.
     */
    public data class Fuel(public val amount: FuelPerTime) : AuxiliaryPower()

    /**
     * Electric power drawn from the battery.
     *
     * @property amount The power.
     */
    public data class Electric(public val amount: Power) : AuxiliaryPower()
}
