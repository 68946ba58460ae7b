// Stand-in for a missing part of the SDK: com.obsatro.quantity.Memory, an amount of data held in whole bytes.
package com.obsatro.quantity

/**
 * An amount of data, held as a whole number of bytes.
 */
@JvmInline
public value class Memory(override val rawValue: Long) : Quantity<Memory, Memory.Unit> {

    /** A unit of data, by its number of bytes. */
    public class Unit(rawPerUnit: Double) : UnitBase(rawPerUnit)

    override val baseUnitFactor: Unit get() = BYTES

    override fun fromRaw(rawValue: Long): Memory = Memory(rawValue)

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
