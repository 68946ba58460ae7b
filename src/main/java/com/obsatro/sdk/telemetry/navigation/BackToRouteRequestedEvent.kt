package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Signals when a request to navigate back to the original route is made.
 *
 * @property timestamp The timestamp in milliseconds indicating when the event was recorded.
 */
public data class BackToRouteRequestedEvent(
    val timestamp: Long,
) : Event() {

    /**
     * Carries only the timestamp; no data source is recorded for the request itself.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
