package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.routing.route.RouteId
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Inform about predicted consumption on route cancellation.
 *
 * @property route The route to the destination which just got cancelled.
 * @property timestamp Timestamp.
 * @property routeId identifies the route that got cancelled.
 */
data class PredictedConsumptionOnRouteCancellationEvent(
    val route: RouteInfo,
    val timestamp: Long,
    val routeId: RouteId,
) : Event() {
    /**
     * Consent level this event declares as its minimum; it is fixed for every instance and not
     * part of the data-class fields.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
