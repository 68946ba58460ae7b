/*
 * Telemetry event ending an Lln session, with route stretches for the session and its lane
 * guidance scenario.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

public data class LlnSessionEndEvent(
    val timestamp: Long,

    val llnSession: RouteStretchInfo,

    val laneGuidanceScenario: RouteStretchInfo
) : Event() {

    /**
     * Uses the same anonymized consent level as the other navigation events here.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
