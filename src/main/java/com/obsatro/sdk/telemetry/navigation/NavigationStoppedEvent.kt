/*
 * Telemetry event holding only the timestamp at which navigation stopped. Anonymized consent is
 * enough.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

data class NavigationStoppedEvent(val timestamp: Long) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized
}
