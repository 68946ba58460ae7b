/*
 * Telemetry event for a successful navigation resume, holding the destination, a timestamp and the
 * navigation mode in use. It needs only anonymized consent.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

data class NavigationResumeSucceededEvent(
    val destinationLocation: GeoPoint,
    val timestamp: Long,
    val navigationMode: NavigationMode,
) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized
}
