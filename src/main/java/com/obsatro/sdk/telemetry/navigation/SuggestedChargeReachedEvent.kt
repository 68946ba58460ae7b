package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Telemetry event indicating that charge level in vehicle battery reached suggested charge level.
 *
 * @property timestamp event timestamp
 * @property chargingParkUUID charging park unique identifier
 * @property suggestedCharge suggested charge level
 * @property vehicleCharge current charge level in vehicle battery
 */
data class SuggestedChargeReachedEvent internal constructor(
    val timestamp: Long,
    val chargingParkUUID: String,
    val suggestedCharge: Double,
    val vehicleCharge: Double
) : Event() {
    /**
     * Anonymized consent is the minimum level for this event, which carries charge levels and a
     * park identifier but no vehicle position.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
