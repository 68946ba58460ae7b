// Stand-in for a missing part of the SDK: com.obsatro.quantity.Volume, a volume held in whole millilitres.
package com.obsatro.quantity

/**
 * A volume, held as a whole number of millilitres.
 */
@JvmInline
public value class Volume(override val rawValue: Long) : Quantity<Volume, Volume.Unit> {

    /** A unit of volume, by its number of millilitres. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    override val baseUnitFactor: Unit get() = LITERS

    override operator fun plus(other: Volume): Volume = Volume(rawValue + other.rawValue)

    override operator fun minus(other: Volume): Volume = Volume(rawValue - other.rawValue)

    override operator fun times(factor: Double): Volume = Volume(rawOf(rawValue * factor))

    override fun compareTo(other: Volume): Int = rawValue.compareTo(other.rawValue)

    override fun toString(): String = "${rawValue / RAW_PER_LITER} l"

    public companion object {
        private const val RAW_PER_LITER = 1_000.0
        private val LITERS = Unit(RAW_PER_LITER)

        public fun liters(value: Double): Volume = Volume(rawOf(value, RAW_PER_LITER))
    }
}
