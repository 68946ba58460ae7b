/*
 * Holds optional vehicle weights, sizes and axle count, plus a trailer weight that only the
 * experimental secondary constructor can set. The six primary properties drive equality, hashing,
 * text form, destructuring and copy, while the trailer weight stays outside all of them.
 * Equal-looking instances may therefore differ in trailerWeight, and copies lose it.
 */
package com.obsatro.sdk.vehicle

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Weight

class VehicleDimensions(
    val weight: Weight? = null,
    val axleWeight: Weight? = null,
    val length: Distance? = null,
    val width: Distance? = null,
    val height: Distance? = null,
    val numberOfAxles: Int? = null,
) {

    /**
     * Private and mutable only so the secondary constructor can assign it after delegating to the
     * primary one; it stays null for instances made through the primary constructor.
     */
    private var _trailerWeight: Weight? = null

    @ExperimentalTrailerApi
    val trailerWeight: Weight?
        get() = _trailerWeight

    /**
     * Delegates the six shared values to the primary constructor, then stores trailerWeight in the
     * backing field.
     */
    @ExperimentalTrailerApi
    constructor(
        weight: Weight? = null,
        axleWeight: Weight? = null,
        length: Distance? = null,
        width: Distance? = null,
        height: Distance? = null,
        numberOfAxles: Int? = null,
        trailerWeight: Weight? = null,
    ) : this(weight, axleWeight, length, width, height, numberOfAxles) {
        _trailerWeight = trailerWeight
    }

    /**
     * These componentN functions keep destructuring working, as in val (w, aw) = dims; they expose
     * only the six primary values.
     */
    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("weight"))
    operator fun component1(): Weight? = weight

    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("axleWeight"))
    operator fun component2(): Weight? = axleWeight

    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("length"))
    operator fun component3(): Distance? = length

    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("width"))
    operator fun component4(): Distance? = width

    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("height"))
    operator fun component5(): Distance? = height

    @Deprecated("This will be removed from future releases after 2025-03-31.", ReplaceWith("numberOfAxles"))
    operator fun component6(): Int? = numberOfAxles

    /** Copies the six basic dimensions; the trailer weight is not carried over. */
    @Deprecated(
        "This will be removed from future releases after 2025-03-31.",
        ReplaceWith("Use constructor to create the copy"),
    )
    fun copy(
        weight: Weight? = this.weight,
        axleWeight: Weight? = this.axleWeight,
        length: Distance? = this.length,
        width: Distance? = this.width,
        height: Distance? = this.height,
        numberOfAxles: Int? = this.numberOfAxles,
    ): VehicleDimensions = VehicleDimensions(weight, axleWeight, length, width, height, numberOfAxles)

    /**
     * The class is final, so the javaClass check rejects null and every other type; trailerWeight
     * is not compared, so two instances differing only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VehicleDimensions

        if (weight != other.weight) return false
        if (axleWeight != other.axleWeight) return false
        if (length != other.length) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (numberOfAxles != other.numberOfAxles) return false

        return true
    }

    /**
     * Null fields count as 0, so with only numberOfAxles = 2 set, each step yields 0 until the
     * last gives 31 * 0 + 2 = 2; trailerWeight is left out to stay consistent with equals.
     */
    override fun hashCode(): Int {
        var result = weight?.hashCode() ?: 0
        result = 31 * result + (axleWeight?.hashCode() ?: 0)
        result = 31 * result + (length?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (numberOfAxles?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists the six primary values only; trailerWeight does not appear.
     */
    override fun toString(): String =
        "VehicleDimensions(weight=$weight, axleWeight=$axleWeight, length=$length, width=$width, " +
            "height=$height, numberOfAxles=$numberOfAxles)"
}
