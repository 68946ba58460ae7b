/*
 * Telemetry event that records the destination and a timestamp when a navigation resume begins. It
 * needs only anonymized consent.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

data class NavigationResumeInitiatedEvent(
    val destinationLocation: GeoPoint,
    val timestamp: Long,
) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized
}
