// Stand-in for a missing part of the SDK: com.obsatro.quantity.Energy, an energy held in whole milliwatt-hours.
package com.obsatro.quantity

import kotlin.math.abs

/**
 * An amount of energy, held as a whole number of milliwatt-hours. Java callers pass it as that
 * number (a long) and reach it through the static helpers below.
 */
@JvmInline
public value class Energy(override val rawValue: Long) : Quantity<Energy, Energy.Unit> {

    /** A unit of energy, by its number of milliwatt-hours. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    override val baseUnitFactor: Unit get() = KILOWATT_HOURS

    override operator fun plus(other: Energy): Energy = Energy(rawValue + other.rawValue)

    override operator fun minus(other: Energy): Energy = Energy(rawValue - other.rawValue)

    override operator fun times(factor: Double): Energy = Energy(rawOf(rawValue * factor))

    public operator fun times(factor: Int): Energy = Energy(rawValue * factor)

    public operator fun div(divisor: Double): Energy = Energy(rawOf(rawValue / divisor))

    public operator fun div(divisor: Int): Energy = Energy(rawValue / divisor)

    /** The ratio of two energy values. */
    public operator fun div(other: Energy): Double = rawValue.toDouble() / other.rawValue

    public operator fun unaryMinus(): Energy = Energy(-rawValue)

    public val absoluteValue: Energy get() = Energy(abs(rawValue))

    public fun isZero(): Boolean = rawValue == 0L

    override fun compareTo(other: Energy): Int = rawValue.compareTo(other.rawValue)

    public fun inWattHours(): Double = rawValue / RAW_PER_WATT_HOUR

    public val inKilowattHours: Double get() = rawValue / RAW_PER_KILOWATT_HOUR

    public val inWholeKilowattHours: Long get() = rawValue / RAW_PER_KILOWATT_HOUR.toLong()

    override fun toString(): String = "$inKilowattHours kWh"

    public companion object {
        private const val RAW_PER_WATT_HOUR = 1_000.0
        private const val RAW_PER_KILOWATT_HOUR = 1_000_000.0
        private val KILOWATT_HOURS = Unit(RAW_PER_KILOWATT_HOUR)

        @get:JvmName("getZERO_DV8kGNs")
        public val ZERO: Energy = Energy(0)

        public fun wattHours(value: Double): Energy = Energy(rawOf(value, RAW_PER_WATT_HOUR))

        public fun kilowattHours(value: Int): Energy = Energy(rawOf(value.toDouble(), RAW_PER_KILOWATT_HOUR))

        public fun kilowattHours(value: Double): Energy = Energy(rawOf(value, RAW_PER_KILOWATT_HOUR))

        // The helpers below carry the names under which Java callers reach an Energy held as a long.

        @JvmStatic
        @JvmName("box_impl")
        public fun boxImpl(value: Long): Energy? = Energy(value)

        @JvmStatic
        @JvmName("plus_TZFZtjU_2")
        public fun plusImpl(first: Long, second: Long): Long = first + second

        @JvmStatic
        @JvmName("minus_TZFZtjU_2")
        public fun minusImpl(first: Long, second: Long): Long = first - second

        @JvmStatic
        @JvmName("times_wOfjFgI_4")
        public fun timesImpl(value: Long, factor: Double): Long = rawOf(value * factor)
    }
}
