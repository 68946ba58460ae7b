package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Event that occurs when a better route option is proposed during navigation.
 *
 * @property currentRouteInfo Details about the current route in use.
 * @property proposedRouteInfo Details about the proposed alternative route.
 * @property timestamp The timestamp indicating when the event was raised.
 */
public data class BetterRouteProposalEvent(
    val currentRouteInfo: RouteInfo,
    val proposedRouteInfo: RouteInfo,
    val timestamp: Long,
) : Event() {

    /**
     * Timestamp is last here, unlike most sibling events, so positional calls pass the current and
     * then the proposed RouteInfo first.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
