// Stand-in for a missing part of the SDK: the base of the physical quantities (com.obsatro.quantity).
package com.obsatro.quantity

/**
 * A unit of a quantity, given by how many raw steps of the quantity one of it holds.
 */
public open class UnitBase(public val rawPerUnit: Double)

/**
 * A quantity's value expressed in [unit].
 */
public data class QuantityValue<U : UnitBase>(val value: Double, val unit: U)

/**
 * A physical quantity held as a whole number of raw steps; the arithmetic works on the raw steps.
 */
public interface Quantity<Q : Quantity<Q, U>, U : UnitBase> : Comparable<Q> {
    /** The whole number of raw steps. */
    public val rawValue: Long

    /** The unit that the quantity's limits and messages are stated in. */
    public val baseUnitFactor: U

    public fun getIn(unit: U): QuantityValue<U> = QuantityValue(rawValue / unit.rawPerUnit, unit)

    /** The raw steps, under the name that Java callers unbox a quantity with. */
    @Suppress("FunctionName")
    public fun unbox_impl(): Long = rawValue

    public operator fun plus(other: Q): Q

    public operator fun minus(other: Q): Q

    public operator fun times(factor: Double): Q
}

/** Rounds a raw amount to whole raw steps, saturating at the ends of the Long range. */
internal fun rawOf(raw: Double): Long = Math.round(raw)

/** Raw steps of [amount] units that hold [rawPerUnit] steps each. */
internal fun rawOf(amount: Double, rawPerUnit: Double): Long = Math.round(amount * rawPerUnit)

internal fun rawOf(amount: Long, rawPerUnit: Long): Long = Math.multiplyExact(amount, rawPerUnit)
