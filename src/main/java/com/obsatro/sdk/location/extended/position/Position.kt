/*
 * Describes a located point: a geographic point, how it was obtained, an optional horizontal error
 * and an optional altitude. Only the horizontal error is checked here, since an Altitude runs its
 * own checks when it is built. Equality and hashing compare all four fields, so two positions that
 * differ only in type are unequal.
 */
package com.obsatro.sdk.location.extended.position

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi

/**
 * Position.
 *
 * @property point Geographical point.
 * @property type Position of type [Type].
 * @property horizontalError Horizontal position error.
 * @property altitude Altitude.
 */
@ExperimentalExtendedLocationApi
class Position(
    val point: GeoPoint,
    val type: Type = Type.Default,
    val horizontalError: Distance? = null,
    val altitude: Altitude? = null
) {
    init {
        // A null error is allowed; otherwise it must be non-negative, so -0.5 m throws
        // IllegalArgumentException.
        require(horizontalError == null || horizontalError in ERROR_RANGE) {
            "If specified, horizontal position error must be in range 0..Double.MAX_VALUE"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Position) return false

        if (point != other.point) return false
        if (type != other.type) return false
        if (horizontalError != other.horizontalError) return false
        if (altitude != other.altitude) return false

        return true
    }

    override fun hashCode(): Int {
        var result = point.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (horizontalError?.hashCode() ?: 0)
        // Null optional fields contribute 0, which matches equals, where two nulls compare equal.
        result = 31 * result + (altitude?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Position(point=$point, type=$type, horizontalError=$horizontalError, altitude=$altitude)"
    }

    private companion object {
        private val ERROR_RANGE = Distance.meters(0)..Distance.meters(Double.MAX_VALUE)
    }
}
