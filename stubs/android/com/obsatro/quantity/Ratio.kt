// Stand-in for a missing part of the SDK: com.obsatro.quantity.Ratio, a ratio held in whole billionths.
package com.obsatro.quantity

import kotlin.math.abs

/**
 * A ratio, held as a whole number of billionths of one.
 */
@JvmInline
public value class Ratio(override val rawValue: Long) : Quantity<Ratio, Ratio.Unit> {

    /** A unit of ratio, by its number of billionths. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    override val baseUnitFactor: Unit get() = UNIT_RANGE

    override operator fun plus(other: Ratio): Ratio = Ratio(rawValue + other.rawValue)

    override operator fun minus(other: Ratio): Ratio = Ratio(rawValue - other.rawValue)

    override operator fun times(factor: Double): Ratio = Ratio(rawOf(rawValue * factor))

    public operator fun times(factor: Int): Ratio = Ratio(rawValue * factor)

    public operator fun div(divisor: Double): Ratio = Ratio(rawOf(rawValue / divisor))

    public operator fun div(divisor: Int): Ratio = Ratio(rawValue / divisor)

    /** The ratio of two ratio values. */
    public operator fun div(other: Ratio): Double = rawValue.toDouble() / other.rawValue

    public operator fun unaryMinus(): Ratio = Ratio(-rawValue)

    public val absoluteValue: Ratio get() = Ratio(abs(rawValue))

    public fun isZero(): Boolean = rawValue == 0L

    override fun compareTo(other: Ratio): Int = rawValue.compareTo(other.rawValue)

    /** The ratio as a fraction of one, 1.0 being the whole. */
    public val inUnitRange: Double get() = rawValue / RAW_PER_UNIT

    public val inWholePercent: Long get() = rawValue / RAW_PER_PERCENT.toLong()

    override fun toString(): String = "${rawValue / RAW_PER_PERCENT} %"

    public companion object {
        private const val RAW_PER_UNIT = 1_000_000_000.0
        private const val RAW_PER_PERCENT = 10_000_000.0
        private val UNIT_RANGE = Unit(RAW_PER_UNIT)

        @get:JvmName("getZERO_zqcR1Oo")
        public val ZERO: Ratio = Ratio(0)

        public fun unitRange(value: Double): Ratio = Ratio(rawOf(value, RAW_PER_UNIT))

        public fun percent(value: Double): Ratio = Ratio(rawOf(value, RAW_PER_PERCENT))

        public fun percent(value: Int): Ratio = Ratio(rawOf(value.toDouble(), RAW_PER_PERCENT))
    }
}
