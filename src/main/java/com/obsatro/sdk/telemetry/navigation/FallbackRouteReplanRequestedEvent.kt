/*
 * Telemetry event recording that a fallback route replan was requested, with its time and reason.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

public data class FallbackRouteReplanRequestedEvent(
    val timestamp: Long,
    val fallbackRouteReplanRequestedReason: FallbackRouteReplanRequestedReason
) : Event() {

    /**
     * Overrides Event's required consent level, set here to anonymized.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
