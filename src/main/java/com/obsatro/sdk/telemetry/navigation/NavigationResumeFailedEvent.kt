/*
 * Telemetry event for a failed navigation resume, carrying one of three failure reasons and a
 * timestamp. It needs only anonymized consent.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

data class NavigationResumeFailedEvent(
    val failureReason: FailureReason,
    val timestamp: Long,
) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized

    enum class FailureReason {
        PERSISTENCE_FAILURE,
        NO_ACTIVE_ROUTE_FAILURE,
        NO_NAVIGATION_RESUME_SNAPSHOT_FAILURE
    }
}
