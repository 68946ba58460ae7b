package com.obsatro.sdk.location.extended.velocity

import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi

/**
 * Extended location info for a speed of the vehicle.
 *
 * @property value Speed of the vehicle.
 * @property error Speed error for the speed value.
 */
@ExperimentalExtendedLocationApi
class VehicleSpeed(
    val value: Speed,
    val error: Speed? = null,
) {
    /**
     * @throws [IllegalArgumentException] if [value] is not between 0 Mps and Double.MAX_VALUE Mps
     * @throws [IllegalArgumentException] if [error] is not null and not between 0 Mps and Double.MAX_VALUE Mps
     */
    init {
        require(value in RANGE) {
            "Speed must be in range 0..Double.MAX_VALUE"
        }

        // The error may be left out. If it is given, it must fall in the same range as the value.
        require(error == null || error in RANGE) {
            "If specified, speed error must be in range 0..Double.MAX_VALUE"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleSpeed) return false
        if (value != other.value) return false
        return error == other.error
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        // A null error hashes as 0, which matches equals, where two null errors compare equal.
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VehicleSpeed(value=$value, error=$error)"
    }

    private companion object {
        /**
         * This is a closed range, so zero and Double.MAX_VALUE metres per second are both accepted
         * and negatives are not.
         */
        private val RANGE = Speed.metersPerSecond(0)..Speed.metersPerSecond(Double.MAX_VALUE)
    }
}
