/*
 * Reports a completed availability transition as a telemetry Event, pairing the previous and
 * current HorizonAvailabilityState with a counter, an optional millisecond duration and an
 * optional position.
 */
package com.obsatro.sdk.telemetry.navigation.horizon

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * HorizonAvailabilityEvent payload containing information about completion of availability state
 * transitions.
 */
data class HorizonAvailabilityEvent(
    val timestamp: Long,
    val previousCounter: Int,
    val durationMs: Int?,
    val previousState: HorizonAvailabilityState,
    val currentState: HorizonAvailabilityState,
    val position: GeoPoint?,
) : Event() {

    /**
     * Minimum consent level declared for this event.
     */
    override val minRequiredConsent = Consent.anonymized
}
