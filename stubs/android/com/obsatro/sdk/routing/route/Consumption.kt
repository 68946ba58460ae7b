// Stand-in for a missing part of the SDK: fuel or battery energy used or left on a route.
package com.obsatro.sdk.routing.route

import com.obsatro.quantity.Energy as EnergyQuantity
import com.obsatro.quantity.Volume

/**
 * An amount of fuel or of battery energy.
 */
public sealed class Consumption {

    /**
     * Battery energy.
     *
     * @property amount The energy.
     */
    public data class Energy(public val amount: EnergyQuantity) : Consumption()

    /**
     * Fuel.
     *
     * @property amount The fuel volume.
     */
    public data class Fuel(public val amount: Volume) : Consumption()
}

/**
 * Sum of two amounts of the same kind; mixing fuel and energy throws IllegalArgumentException.
 */
public operator fun Consumption.plus(other: Consumption): Consumption = when {
    this is Consumption.Energy && other is Consumption.Energy -> Consumption.Energy(amount + other.amount)
    this is Consumption.Fuel && other is Consumption.Fuel -> Consumption.Fuel(amount + other.amount)
    else -> throw IllegalArgumentException("Cannot add $other to $this")
}

/**
 * Difference of two amounts of the same kind; mixing fuel and energy throws IllegalArgumentException.
 */
public operator fun Consumption.minus(other: Consumption): Consumption = when {
    this is Consumption.Energy && other is Consumption.Energy -> Consumption.Energy(amount - other.amount)
    this is Consumption.Fuel && other is Consumption.Fuel -> Consumption.Fuel(amount - other.amount)
    else -> throw IllegalArgumentException("Cannot subtract $other from $this")
}

/**
 * The amount scaled by [factor].
 */
public operator fun Consumption.times(factor: Double): Consumption = when (this) {
    is Consumption.Energy -> Consumption.Energy(amount * factor)
    is Consumption.Fuel -> Consumption.Fuel(amount * factor)
}
