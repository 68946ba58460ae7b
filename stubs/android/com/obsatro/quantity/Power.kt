// Stand-in for a missing part of the SDK: com.obsatro.quantity.Power, a power held in whole milliwatts.
package com.obsatro.quantity

import kotlin.math.abs

/**
 * A power, held as a whole number of milliwatts.
 */
@JvmInline
public value class Power(override val rawValue: Long) : Quantity<Power, Power.Unit> {

    /** A unit of power, by its number of milliwatts. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    override val baseUnitFactor: Unit get() = KILOWATTS

    override operator fun plus(other: Power): Power = Power(rawValue + other.rawValue)

    override operator fun minus(other: Power): Power = Power(rawValue - other.rawValue)

    override operator fun times(factor: Double): Power = Power(rawOf(rawValue * factor))

    public operator fun times(factor: Int): Power = Power(rawValue * factor)

    public operator fun div(divisor: Double): Power = Power(rawOf(rawValue / divisor))

    public operator fun div(divisor: Int): Power = Power(rawValue / divisor)

    /** The ratio of two power values. */
    public operator fun div(other: Power): Double = rawValue.toDouble() / other.rawValue

    public operator fun unaryMinus(): Power = Power(-rawValue)

    public val absoluteValue: Power get() = Power(abs(rawValue))

    public fun isZero(): Boolean = rawValue == 0L

    override fun compareTo(other: Power): Int = rawValue.compareTo(other.rawValue)

    public fun inWatts(): Double = rawValue / RAW_PER_WATT

    public fun inKilowatts(): Double = rawValue / RAW_PER_KILOWATT

    public val inKilowatts: Double get() = inKilowatts()

    public val inWholeKilowatts: Long get() = rawValue / RAW_PER_KILOWATT.toLong()

    override fun toString(): String = "${inKilowatts()} kW"

    public companion object {
        private const val RAW_PER_WATT = 1_000.0
        private const val RAW_PER_KILOWATT = 1_000_000.0
        private val KILOWATTS = Unit(RAW_PER_KILOWATT)

        public val ZERO: Power = Power(0)

        public fun kilowatts(value: Int): Power = Power(rawOf(value.toDouble(), RAW_PER_KILOWATT))

        public fun kilowatts(value: Double): Power = Power(rawOf(value, RAW_PER_KILOWATT))
    }
}
