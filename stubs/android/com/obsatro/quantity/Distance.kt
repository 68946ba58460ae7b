// Stand-in for a missing part of the SDK: com.obsatro.quantity.Distance, a length held in whole millimetres.
package com.obsatro.quantity

import kotlin.math.abs

/**
 * A length, held as a whole number of millimetres. Java callers pass it as that number (a long) and
 * reach it through the static helpers below.
 */
@JvmInline
public value class Distance(override val rawValue: Long) : Quantity<Distance, Distance.Unit> {

    /** A unit of length, by its number of millimetres. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    override val baseUnitFactor: Unit get() = METERS

    override operator fun plus(other: Distance): Distance = Distance(rawValue + other.rawValue)

    override operator fun minus(other: Distance): Distance = Distance(rawValue - other.rawValue)

    override operator fun times(factor: Double): Distance = Distance(rawOf(rawValue * factor))

    public operator fun times(factor: Int): Distance = Distance(rawValue * factor)

    public operator fun div(divisor: Double): Distance = Distance(rawOf(rawValue / divisor))

    public operator fun div(divisor: Int): Distance = Distance(rawValue / divisor)

    /** The ratio of two distance values. */
    public operator fun div(other: Distance): Double = rawValue.toDouble() / other.rawValue

    public operator fun unaryMinus(): Distance = Distance(-rawValue)

    public val absoluteValue: Distance get() = Distance(abs(rawValue))

    public fun isZero(): Boolean = rawValue == 0L

    override fun compareTo(other: Distance): Int = rawValue.compareTo(other.rawValue)

    /** The same comparison, under the name `compareTo(Distance)` that Java callers give a boxed distance. */
    @OptIn(ExperimentalStdlibApi::class)
    @JvmExposeBoxed("compareTo")
    public fun compareToBoxed(other: Distance): Int = compareTo(other)

    public fun inMeters(): Double = rawValue / MM_PER_METER

    public val inMeters: Double get() = inMeters()

    public fun inKilometers(): Double = rawValue / MM_PER_KILOMETER

    public fun inMiles(): Double = rawValue / MM_PER_MILE

    public fun inFeet(): Double = rawValue / MM_PER_FOOT

    public fun inYards(): Double = rawValue / MM_PER_YARD

    public fun inWholeMeters(): Long = rawValue / MM_PER_METER.toLong()

    public val inWholeMeters: Long get() = inWholeMeters()

    public fun inWholeCentimeters(): Long = rawValue / MM_PER_CENTIMETER.toLong()

    public val inWholeCentimeters: Long get() = inWholeCentimeters()

    override fun toString(): String = "${inMeters()} m"

    public companion object {
        private const val MM_PER_CENTIMETER = 10.0
        private const val MM_PER_METER = 1_000.0
        private const val MM_PER_KILOMETER = 1_000_000.0
        private const val MM_PER_FOOT = 304.8
        private const val MM_PER_YARD = 914.4
        private const val MM_PER_MILE = 1_609_344.0
        private val METERS = Unit(MM_PER_METER)

        @get:JvmName("getZERO_ZnsFY2o")
        public val ZERO: Distance = Distance(0)

        @JvmName("meters_mwg8y9Q")
        public fun meters(value: Int): Distance = Distance(rawOf(value.toLong(), 1_000))

        public fun meters(value: Long): Distance = Distance(rawOf(value, 1_000))

        public fun meters(value: Double): Distance = Distance(rawOf(value, MM_PER_METER))

        public fun centimeters(value: Int): Distance = Distance(rawOf(value.toLong(), 10))

        public fun centimeters(value: Long): Distance = Distance(rawOf(value, 10))

        public fun kilometers(value: Int): Distance = Distance(rawOf(value.toLong(), 1_000_000))

        public fun kilometers(value: Double): Distance = Distance(rawOf(value, MM_PER_KILOMETER))

        public fun feet(value: Int): Distance = Distance(rawOf(value.toDouble(), MM_PER_FOOT))

        public fun yards(value: Int): Distance = Distance(rawOf(value.toDouble(), MM_PER_YARD))

        @JvmName("miles_mwg8y9Q_3")
        public fun miles(value: Double): Distance = Distance(rawOf(value, MM_PER_MILE))

        // The helpers below carry the names under which Java callers reach a Distance held as a long.

        @JvmStatic
        @JvmName("box_impl")
        public fun boxImpl(value: Long): Distance? = Distance(value)

        @JvmStatic
        @JvmName("toString_impl")
        public fun toStringImpl(value: Long): String = Distance(value).toString()

        @JvmStatic
        @JvmName("equals_impl0")
        public fun equalsImpl0(first: Long, second: Long): Boolean = first == second

        @JvmStatic
        @JvmName("hashCode_impl")
        public fun hashCodeImpl(value: Long): Int = value.hashCode()

        @JvmStatic
        @JvmName("inMeters_impl")
        public fun inMetersImpl(value: Long): Double = Distance(value).inMeters()

        @JvmStatic
        @JvmName("isZero_impl")
        public fun isZeroImpl(value: Long): Boolean = value == 0L

        @JvmStatic
        @JvmName("plus_cTxWM3I_2")
        public fun plusImpl(first: Long, second: Long): Long = first + second

        @JvmStatic
        @JvmName("minus_cTxWM3I_2")
        public fun minusImpl(first: Long, second: Long): Long = first - second

        @JvmStatic
        @JvmName("times_mwg8y9Q_4")
        public fun timesImpl(value: Long, factor: Double): Long = rawOf(value * factor)

        @JvmStatic
        @JvmName("div_ZZ9r3a0_2")
        public fun divImpl(value: Long, other: Long): Double = value.toDouble() / other
    }
}
