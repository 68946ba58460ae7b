// Stand-in for a missing part of the SDK: com.obsatro.quantity.Force, a force held in whole millinewtons.
package com.obsatro.quantity

/**
 * A force, held as a whole number of millinewtons. Energy per distance has this dimension, so a
 * vehicle's consumption rate is a Force: 1 kWh/100 km is 36 N.
 */
@JvmInline
public value class Force(override val rawValue: Long) : Quantity<Force, Force.Unit> {

    /** A unit of force, by its number of millinewtons. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    /** Consumption rates are stated in kWh/100 km. */
    override val baseUnitFactor: Unit get() = KILOWATT_HOURS_PER_100_KM

    override operator fun plus(other: Force): Force = Force(rawValue + other.rawValue)

    override operator fun minus(other: Force): Force = Force(rawValue - other.rawValue)

    override operator fun times(factor: Double): Force = Force(rawOf(rawValue * factor))

    override fun compareTo(other: Force): Int = rawValue.compareTo(other.rawValue)

    override fun toString(): String = "${rawValue / RAW_PER_NEWTON} N"

    private companion object {
        private const val RAW_PER_NEWTON = 1_000.0
        private val KILOWATT_HOURS_PER_100_KM = Unit(36 * RAW_PER_NEWTON)
    }
}
