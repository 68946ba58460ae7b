// Stand-in for a missing part of the SDK: com.obsatro.quantity.Speed, a speed held in whole millimetres per hour.
package com.obsatro.quantity

import kotlin.math.abs

/**
 * A speed, held as a whole number of millimetres per hour, so metres per second, kilometres per
 * hour and miles per hour all convert exactly.
 */
@JvmInline
public value class Speed(override val rawValue: Long) : Quantity<Speed, Speed.Unit> {

    /** A unit of speed, by its number of millimetres per hour. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    override val baseUnitFactor: Unit get() = KILOMETERS_PER_HOUR

    override operator fun plus(other: Speed): Speed = Speed(rawValue + other.rawValue)

    override operator fun minus(other: Speed): Speed = Speed(rawValue - other.rawValue)

    override operator fun times(factor: Double): Speed = Speed(rawOf(rawValue * factor))

    public operator fun times(factor: Int): Speed = Speed(rawValue * factor)

    public operator fun div(divisor: Double): Speed = Speed(rawOf(rawValue / divisor))

    public operator fun div(divisor: Int): Speed = Speed(rawValue / divisor)

    /** The ratio of two speed values. */
    public operator fun div(other: Speed): Double = rawValue.toDouble() / other.rawValue

    public operator fun unaryMinus(): Speed = Speed(-rawValue)

    public val absoluteValue: Speed get() = Speed(abs(rawValue))

    public fun isZero(): Boolean = rawValue == 0L

    override fun compareTo(other: Speed): Int = rawValue.compareTo(other.rawValue)

    public fun inMetersPerSecond(): Double = rawValue / RAW_PER_MPS

    public val inMetersPerSecond: Double get() = inMetersPerSecond()

    public fun inKilometersPerHour(): Double = rawValue / RAW_PER_KMH

    public fun inMilesPerHour(): Double = rawValue / RAW_PER_MPH

    public val inMilesPerHour: Double get() = inMilesPerHour()

    public fun inWholeKilometersPerHour(): Long = rawValue / RAW_PER_KMH.toLong()

    public val inWholeKilometersPerHour: Long get() = inWholeKilometersPerHour()

    public val inWholeMilesPerHour: Long get() = rawValue / RAW_PER_MPH.toLong()

    override fun toString(): String = "${inKilometersPerHour()} km/h"

    public companion object {
        private const val RAW_PER_MPH = 1_609_344.0
        private const val RAW_PER_KMH = 1_000_000.0
        private const val RAW_PER_MPS = 3_600_000.0
        private const val RAW_PER_METER_PER_HOUR = 1_000.0
        private val KILOMETERS_PER_HOUR = Unit(RAW_PER_KMH)

        @get:JvmName("getZERO_FxObS3I")
        public val ZERO: Speed = Speed(0)

        public fun metersPerSecond(value: Int): Speed = Speed(rawOf(value.toDouble(), RAW_PER_MPS))

        public fun metersPerSecond(value: Double): Speed = Speed(rawOf(value, RAW_PER_MPS))

        public fun kilometersPerHour(value: Int): Speed = Speed(rawOf(value.toDouble(), RAW_PER_KMH))

        public fun kilometersPerHour(value: Long): Speed = Speed(rawOf(value.toDouble(), RAW_PER_KMH))

        public fun kilometersPerHour(value: Double): Speed = Speed(rawOf(value, RAW_PER_KMH))

        public fun metersPerHour(value: Double): Speed = Speed(rawOf(value, RAW_PER_METER_PER_HOUR))

        /** Boxes a raw value, under the name that the first commit's Java forms call. */
        @JvmStatic
        @JvmName("box_impl")
        public fun boxImpl(value: Long): Speed? = Speed(value)
    }
}
