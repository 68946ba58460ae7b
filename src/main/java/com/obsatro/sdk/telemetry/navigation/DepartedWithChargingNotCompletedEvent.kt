/*
 * Telemetry event carrying charge and targetCharge at departure from a charging park, under
 * anonymized consent.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.routing.route.instruction.RoadType
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

public data class DepartedWithChargingNotCompletedEvent(

    val timestamp: Long,

    val chargingParkUUID: String,

    val charge: Double,

    val targetCharge: Double,

    val roadType: RoadType?,
) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized
}
