package com.obsatro.sdk.navigation.common

import com.obsatro.quantity.Energy
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.vehicle.ChargeLevel
import com.obsatro.sdk.vehicle.Motorized
import com.obsatro.sdk.vehicle.Vehicle

/**
 * Log tag shared by all vehicle extensions in this file.
 */
private const val TAG = "Vehicle"

/**
 * Returns the charge level of the vehicle, or `null` if it has none.
 *
 * @return [ChargeLevel] object.
 */
val Vehicle.chargeLevel: ChargeLevel?
    get() = (this as? Motorized)?.electricEngine?.chargeLevel

/**
 * @return `true` if the vehicle has any charge level information.
 */
fun Vehicle.hasChargeLevel(): Boolean {
    return when (this) {
        is Motorized -> {
            // A motorized vehicle without an electric engine returns false.
            this.electricEngine?.chargeLevel != null
        }

        else -> false
    }
}

/**
 * @param targetChargeLevel the target charge level to reach.
 * @return `true` if the vehicle's charge is equal or above [targetChargeLevel].
 * True in case of information about charge level is missing.
 */
fun Vehicle.isCharged(targetChargeLevel: Energy): Boolean {
    // Starts as true, so missing information never blocks. Only a known charge below the target
    // returns false.
    var charged = true
    if (this is Motorized) {
        val engine = electricEngine
        if (engine != null) {
            val chargeLevel = engine.chargeLevel
            if (chargeLevel != null) {
                // A charge exactly equal to the target counts as charged.
                if (chargeLevel.currentCharge < targetChargeLevel) {
                    charged = false
                }
            } else {
                Logger.e(TAG) { "Vehicle does not have current charge information. Marking as charged." }
            }
        } else {
            Logger.e(TAG) { "Vehicle is not electric. Marking as charged." }
        }
    } else {
        Logger.e(TAG) { "Vehicle is not motorized. Marking as charged." }
    }
    return charged
}

/**
 * @return `true` if the vehicle is electric.
 */
fun Vehicle.isElectric(): Boolean = this is Motorized && electricEngine != null
