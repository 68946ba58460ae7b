/*
 * Telemetry event for the start of navigation, recording its type, mode and a timestamp. The
 * destination is optional and defaults to null, and anonymized consent is enough to send it.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

data class NavigationStartedEvent(
    val navigationType: NavigationType,
    val timestamp: Long,
    val navigationMode: NavigationMode,
    val destinationLocation: GeoPoint? = null,
) : Event() {
    enum class NavigationType {
        ACTIVE_GUIDANCE,
        FREE_DRIVING
    }

    override val minRequiredConsent: Consent = Consent.anonymized
}
