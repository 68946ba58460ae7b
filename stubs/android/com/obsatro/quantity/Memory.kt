// Stand-in for a missing part of the SDK: com.obsatro.quantity.Memory, an amount of data held in whole bytes.
package com.obsatro.quantity

import kotlin.math.abs

/**
 * An amount of data, held as a whole number of bytes.
 */
@JvmInline
public value class Memory(override val rawValue: Long) : Quantity<Memory, Memory.Unit> {

    /** A unit of data, by its number of bytes. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    override val baseUnitFactor: Unit get() = BYTES

    override operator fun plus(other: Memory): Memory = Memory(rawValue + other.rawValue)

    override operator fun minus(other: Memory): Memory = Memory(rawValue - other.rawValue)

    override operator fun times(factor: Double): Memory = Memory(rawOf(rawValue * factor))

    public operator fun times(factor: Int): Memory = Memory(rawValue * factor)

    public operator fun div(divisor: Double): Memory = Memory(rawOf(rawValue / divisor))

    public operator fun div(divisor: Int): Memory = Memory(rawValue / divisor)

    /** The ratio of two memory values. */
    public operator fun div(other: Memory): Double = rawValue.toDouble() / other.rawValue

    public operator fun unaryMinus(): Memory = Memory(-rawValue)

    public val absoluteValue: Memory get() = Memory(abs(rawValue))

    public fun isZero(): Boolean = rawValue == 0L

    override fun compareTo(other: Memory): Int = rawValue.compareTo(other.rawValue)

    public val inWholeBytes: Long get() = rawValue

    public fun inWholeMebibytes(): Long = rawValue / BYTES_PER_MEBIBYTE

    public val inWholeMebibytes: Long get() = inWholeMebibytes()

    override fun toString(): String = "$rawValue B"

    public companion object {
        private const val BYTES_PER_MEBIBYTE = 1L shl 20
        private val BYTES = Unit(1.0)

        public val ZERO: Memory = Memory(0)

        public fun bytes(value: Long): Memory = Memory(value)

        public fun bytes(value: Int): Memory = Memory(value.toLong())

        public fun mebibytes(value: Int): Memory = Memory(rawOf(value.toLong(), BYTES_PER_MEBIBYTE))
    }
}
