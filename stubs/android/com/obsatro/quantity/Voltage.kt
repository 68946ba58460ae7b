// Stand-in for a missing part of the SDK: com.obsatro.quantity.Voltage, a voltage held in whole millivolts.
package com.obsatro.quantity

/**
 * An electric voltage, held as a whole number of millivolts.
 */
@JvmInline
public value class Voltage(override val rawValue: Long) : Quantity<Voltage, Voltage.Unit> {

    /** A unit of voltage, by its number of millivolts. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    override val baseUnitFactor: Unit get() = VOLTS

    override operator fun plus(other: Voltage): Voltage = Voltage(rawValue + other.rawValue)

    override operator fun minus(other: Voltage): Voltage = Voltage(rawValue - other.rawValue)

    override operator fun times(factor: Double): Voltage = Voltage(rawOf(rawValue * factor))

    override fun compareTo(other: Voltage): Int = rawValue.compareTo(other.rawValue)

    public val inVolts: Double get() = rawValue / RAW_PER_VOLT

    override fun toString(): String = "$inVolts V"

    public companion object {
        private const val RAW_PER_VOLT = 1_000.0
        private val VOLTS = Unit(RAW_PER_VOLT)

        public fun volts(value: Int): Voltage = Voltage(rawOf(value.toDouble(), RAW_PER_VOLT))

        public fun volts(value: Double): Voltage = Voltage(rawOf(value, RAW_PER_VOLT))
    }
}
