// Stand-in for a missing part of the SDK: com.obsatro.quantity.Weight, a weight held in whole grams.
package com.obsatro.quantity

/**
 * A weight (mass), held as a whole number of grams.
 */
@JvmInline
public value class Weight(override val rawValue: Long) : Quantity<Weight, Weight.Unit> {

    /** A unit of weight, by its number of grams. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    override val baseUnitFactor: Unit get() = KILOGRAMS

    override operator fun plus(other: Weight): Weight = Weight(rawValue + other.rawValue)

    override operator fun minus(other: Weight): Weight = Weight(rawValue - other.rawValue)

    override operator fun times(factor: Double): Weight = Weight(rawOf(rawValue * factor))

    override fun compareTo(other: Weight): Int = rawValue.compareTo(other.rawValue)

    override fun toString(): String = "${rawValue / RAW_PER_KILOGRAM} kg"

    private companion object {
        private const val RAW_PER_KILOGRAM = 1_000.0
        private val KILOGRAMS = Unit(RAW_PER_KILOGRAM)
    }
}
