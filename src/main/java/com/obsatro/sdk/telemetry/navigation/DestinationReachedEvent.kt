/*
 * Telemetry event for arrival at a destination on a RouteId, under anonymized consent.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.RouteId
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Here timestamp comes second, unlike the sibling events, so positional arguments must follow this
 * order.
 */
public data class DestinationReachedEvent(
    val destinationLocation: GeoPoint,

    val timestamp: Long,

    val routeId: RouteId,

    val projectedStateOfChargeLowerThanRequired: Boolean,
) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized
}
