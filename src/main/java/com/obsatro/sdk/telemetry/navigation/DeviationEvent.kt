/*
 * Telemetry event for a route deviation, carrying RouteInfo, under anonymized consent.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

public data class DeviationEvent(

    val routeInfo: RouteInfo,

    val timestamp: Long,

    val llnActive: Boolean = false,

    val audibleLaneGuidanceActive: Boolean = false,
) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized
}
