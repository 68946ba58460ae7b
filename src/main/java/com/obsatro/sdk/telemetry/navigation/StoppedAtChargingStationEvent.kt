package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Telemetry event indicating that the user's vehicle is stopped at a charging station.
 *
 * @property timestamp event timestamp
 * @property chargingParkUUID charging park unique identifier
 */
data class StoppedAtChargingStationEvent internal constructor(
    val timestamp: Long,
    val chargingParkUUID: String
) : Event() {
    /**
     * Anonymized consent is the lowest level at which this event may be sent; it carries only a
     * timestamp and a park identifier.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
