// Stand-in for a missing part of the SDK: com.obsatro.quantity.FuelPerTime, a fuel flow held in whole millilitres per hour.
package com.obsatro.quantity

/**
 * A rate of fuel use over time, held as a whole number of millilitres per hour.
 */
@JvmInline
public value class FuelPerTime(override val rawValue: Long) : Quantity<FuelPerTime, FuelPerTime.Unit> {

    /** A unit of fuel flow, by its number of millilitres per hour. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    override val baseUnitFactor: Unit get() = LITERS_PER_HOUR

    override operator fun plus(other: FuelPerTime): FuelPerTime = FuelPerTime(rawValue + other.rawValue)

    override operator fun minus(other: FuelPerTime): FuelPerTime = FuelPerTime(rawValue - other.rawValue)

    override operator fun times(factor: Double): FuelPerTime = FuelPerTime(rawOf(rawValue * factor))

    override fun compareTo(other: FuelPerTime): Int = rawValue.compareTo(other.rawValue)

    public fun inLitersPerHour(): Double = rawValue / RAW_PER_LITER_PER_HOUR

    override fun toString(): String = "${inLitersPerHour()} l/h"

    public companion object {
        private const val RAW_PER_LITER_PER_HOUR = 1_000.0
        private val LITERS_PER_HOUR = Unit(RAW_PER_LITER_PER_HOUR)

        public val ZERO: FuelPerTime = FuelPerTime(0)
    }
}
