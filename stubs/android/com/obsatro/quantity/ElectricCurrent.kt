// Stand-in for a missing part of the SDK: com.obsatro.quantity.ElectricCurrent, a current held in whole milliamperes.
package com.obsatro.quantity

/**
 * An electric current, held as a whole number of milliamperes.
 */
@JvmInline
public value class ElectricCurrent(override val rawValue: Long) : Quantity<ElectricCurrent, ElectricCurrent.Unit> {

    /** A unit of current, by its number of milliamperes. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    override val baseUnitFactor: Unit get() = AMPERES

    override operator fun plus(other: ElectricCurrent): ElectricCurrent = ElectricCurrent(rawValue + other.rawValue)

    override operator fun minus(other: ElectricCurrent): ElectricCurrent = ElectricCurrent(rawValue - other.rawValue)

    override operator fun times(factor: Double): ElectricCurrent = ElectricCurrent(rawOf(rawValue * factor))

    override fun compareTo(other: ElectricCurrent): Int = rawValue.compareTo(other.rawValue)

    public val inAmperes: Double get() = rawValue / RAW_PER_AMPERE

    override fun toString(): String = "$inAmperes A"

    public companion object {
        private const val RAW_PER_AMPERE = 1_000.0
        private val AMPERES = Unit(RAW_PER_AMPERE)

        public fun amperes(value: Int): ElectricCurrent = ElectricCurrent(rawOf(value.toDouble(), RAW_PER_AMPERE))

        public fun amperes(value: Double): ElectricCurrent = ElectricCurrent(rawOf(value, RAW_PER_AMPERE))
    }
}
