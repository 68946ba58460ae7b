package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.routing.route.RouteId
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event
import java.util.UUID

/**
 * Event informing about the potential reason as to why the users route got manually activated.
 *
 * @property timestamp of the event.
 * @property newRouteId active route ID.
 * @property newRouteChargingParkUuids list of planned charging stops.
 * @property activationReasons indicator as to why reason the route may have been activated.
 * @property projectedStateOfChargeLowerThanRequired indicator if the level of charge for the new route is lower than the min required
 *   by the driver.
 */
data class RouteManuallyActivatedEvent(
    val timestamp: Long,
    val newRouteId: RouteId,
    val newRouteChargingParkUuids: List<UUID>,
    val activationReasons: List<RouteManuallyActivatedReason>,
    val projectedStateOfChargeLowerThanRequired: Boolean,
) : Event() {

    /**
     * Same anonymized minimum as the other navigation events. Several activation reasons can be
     * reported together, and the charging park list is empty when the new route has no planned
     * charging stops.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
