// Stand-in for a missing part of the SDK: com.obsatro.quantity.Angle, an angle held in whole nanodegrees.
package com.obsatro.quantity

/**
 * An angle, held as a whole number of nanodegrees.
 */
@JvmInline
public value class Angle(override val rawValue: Long) : Quantity<Angle, Angle.Unit> {

    /** A unit of angle, by its number of nanodegrees. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    override val baseUnitFactor: Unit get() = DEGREES

    override fun fromRaw(rawValue: Long): Angle = Angle(rawValue)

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
