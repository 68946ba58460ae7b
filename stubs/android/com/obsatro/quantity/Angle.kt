// Stand-in for a missing part of the SDK: com.obsatro.quantity.Angle, an angle held in whole nanodegrees.
package com.obsatro.quantity

import kotlin.math.abs

/**
 * An angle, held as a whole number of nanodegrees.
 */
@JvmInline
public value class Angle(override val rawValue: Long) : Quantity<Angle, Angle.Unit> {

    /** A unit of angle, by its number of nanodegrees. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    override val baseUnitFactor: Unit get() = DEGREES

    override operator fun plus(other: Angle): Angle = Angle(rawValue + other.rawValue)

    override operator fun minus(other: Angle): Angle = Angle(rawValue - other.rawValue)

    override operator fun times(factor: Double): Angle = Angle(rawOf(rawValue * factor))

    public operator fun times(factor: Int): Angle = Angle(rawValue * factor)

    public operator fun div(divisor: Double): Angle = Angle(rawOf(rawValue / divisor))

    public operator fun div(divisor: Int): Angle = Angle(rawValue / divisor)

    /** The ratio of two angle values. */
    public operator fun div(other: Angle): Double = rawValue.toDouble() / other.rawValue

    public operator fun unaryMinus(): Angle = Angle(-rawValue)

    public val absoluteValue: Angle get() = Angle(abs(rawValue))

    public fun isZero(): Boolean = rawValue == 0L

    override fun compareTo(other: Angle): Int = rawValue.compareTo(other.rawValue)

    public fun inDegrees(): Double = rawValue / RAW_PER_DEGREE

    public val inDegrees: Double get() = inDegrees()

    public val inRadians: Double get() = Math.toRadians(inDegrees())

    /** The whole degrees, brought into 0 until 360. */
    public fun inWholeDegreesNormalized(): Long = Math.floorMod(Math.round(inDegrees()), 360L)

    override fun toString(): String = "${inDegrees()}°"

    public companion object {
        private const val RAW_PER_DEGREE = 1_000_000_000.0
        private val DEGREES = Unit(RAW_PER_DEGREE)

        public val ZERO: Angle = Angle(0)

        @JvmName("degrees_ktgxcrI")
        public fun degrees(value: Int): Angle = Angle(rawOf(value.toDouble(), RAW_PER_DEGREE))

        public fun degrees(value: Double): Angle = Angle(rawOf(value, RAW_PER_DEGREE))
    }
}
