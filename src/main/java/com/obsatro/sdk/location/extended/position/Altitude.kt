/*
 * Holds an altitude as a distance plus an optional error and checks both at construction, so no
 * instance can exist outside the fixed ranges. Equality, hashing and the string form all use both
 * fields.
 */
package com.obsatro.sdk.location.extended.position

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi

/**
 * Altitude.
 *
 * @property value Altitude value.
 * @property error Altitude error.
 */
@ExperimentalExtendedLocationApi
class Altitude(
    val value: Distance,
    val error: Distance? = null
) {
    init {
        // Failing either check throws IllegalArgumentException; the range is closed, so -20000 m
        // passes while -20001 m is rejected.
        require(value in VALUE_RANGE) {
            "Altitude must be in range -20000..20000"
        }
        // A null error skips the range check; a negative error such as -1 m fails it.
        require(error == null || error in ERROR_RANGE) {
            "If specified, altitude error must be in range 0..Double.MAX_VALUE"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Altitude) return false

        if (value != other.value) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        // A null error contributes 0, so the hash stays consistent with equals, where two null
        // errors compare equal.
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Altitude(value=$value, error=$error)"
    }

    private companion object {
        /** Defines altitude interval [-20km..20km]. */
        private val VALUE_RANGE = Distance.meters(-20000)..Distance.meters(20000)
        private val ERROR_RANGE = Distance.meters(0)..Distance.meters(Double.MAX_VALUE)
    }
}
