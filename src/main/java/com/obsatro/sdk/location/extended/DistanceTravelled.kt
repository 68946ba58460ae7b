package com.obsatro.sdk.location.extended

import com.obsatro.quantity.Distance

/**
 * DistanceTravelled represents information of how far the device is travelled.
 *
 * @param value the distance travelled is the overall distance travelled by the user
 * @param error the value of the error
 */
@ExperimentalExtendedLocationApi
class DistanceTravelled(
    val value: Distance,
    val error: Distance? = null
) {

    /**
     * Rejects negative distances. The error is checked only when given, and a null error skips the
     * check.
     */
    init {
        require(value in RANGE) { "Distance traveled must be in range 0..Double.Max" }
    if (error != null) {require(error in RANGE) { "If specified, distance traveled error must be in range 0..Double.Max" }
    }}

    private companion object {
        /**
         * This is an inclusive range from 0 m to Double.MAX_VALUE metres, so zero is accepted.
         */
        private val RANGE = Distance.meters(0)..Distance.meters(Double.MAX_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DistanceTravelled) return false
        if (value != other.value) return false
        if (error != other.error) return false
        return true
    }

    /**
     * Matches equals: a null error contributes 0, so equal instances always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DistanceTravelled(value=$value, error=$error)"
    }
}
