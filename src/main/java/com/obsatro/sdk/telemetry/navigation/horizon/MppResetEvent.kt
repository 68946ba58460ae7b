/*
 * Describes one reset as a telemetry Event with its ResetReason, the raw and matched position and
 * bearing, each nullable, and route state, where isOnRoute may be null.
 */
package com.obsatro.sdk.telemetry.navigation.horizon

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * MppResetEvent payload containing information regarding trigger of a MapPositionProvider reset.
 */
data class MppResetEvent(
    val timestamp: Long,
    val reason: ResetReason,
    val position: GeoPoint?,
    val matchedPosition: GeoPoint?,
    val bearing: Int?,
    val matchedBearing: Int?,
    val hasRoute: Boolean,
    val isOnRoute: Boolean?,
) : Event() {

    override val minRequiredConsent = Consent.anonymized
}
