package com.obsatro.sdk.location.extended.velocity

import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi

/**
 * Extended location info for the current velocity.
 *
 * @property speed Total speed of the vehicle.
 * @property horizontalSpeed Speed of the vehicle in its horizontal axis.
 * @property verticalSpeed Speed of the vehicle in its vertical axis.
 * @property speedometerReading Speed you see in the dashboard of the vehicle.
 */
@ExperimentalExtendedLocationApi
class Velocity(
    val speed: VehicleSpeed? = null,
    val horizontalSpeed: VehicleSpeed? = null,
    val verticalSpeed: VehicleSpeed? = null,
    val speedometerReading: Speed? = null,
) {
    /**
     * @throws [IllegalArgumentException] if [speedometerReading] is not null and not between 0 Mps and Double.MAX_VALUE Mps
     */
    init {
        // Only the raw reading is checked here, because the VehicleSpeed fields check their own
        // ranges when they are built.
        require(speedometerReading == null || speedometerReading in RANGE) {
            "If specified, speedometer reading must be in range 0..Double.MAX_VALUE"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Velocity) return false
        if (speed != other.speed) return false
        if (horizontalSpeed != other.horizontalSpeed) return false
        if (verticalSpeed != other.verticalSpeed) return false
        return speedometerReading == other.speedometerReading
    }

    override fun hashCode(): Int {
        // Absent fields hash as 0, so a Velocity with every field null hashes to 0 and equals any
        // other all-null Velocity.
        var result = speed?.hashCode() ?: 0
        result = 31 * result + (horizontalSpeed?.hashCode() ?: 0)
        result = 31 * result + (verticalSpeed?.hashCode() ?: 0)
        result = 31 * result + (speedometerReading?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Velocity(speed=$speed, horizontalSpeed=$horizontalSpeed, verticalSpeed=$verticalSpeed, speedometerReading=$speedometerReading)"
    }

    private companion object {
        /**
         * This is the same closed range as in VehicleSpeed, repeated here because that one is
         * private to its class.
         */
        private val RANGE = Speed.metersPerSecond(0)..Speed.metersPerSecond(Double.MAX_VALUE)
    }
}
