/*
 * Telemetry event marking when the initial instruction was generated, carrying only its timestamp.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

public data class InitialInstructionGeneratedEvent(
    val timestamp: Long
) : Event() {

    override val minRequiredConsent: Consent = Consent.anonymized
}
