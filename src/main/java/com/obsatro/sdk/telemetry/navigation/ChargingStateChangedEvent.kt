/*
 * Telemetry event for a change of charging state at a charging park, with charge level, position
 * and stop source.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.RouteStop
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event
import com.obsatro.sdk.vehicle.ChargeLevel
import java.util.UUID

public data class ChargingStateChangedEvent(

    val timestamp: Long,

    val chargeLevel: ChargeLevel,

    val chargingParkUUID: UUID,

    val position: GeoPoint,

    val sourceType: RouteStop.SourceType,

    val chargingState: ChargingState,
) : Event() {
    /**
     * Declared outside the constructor, so the generated equals, hashCode and copy ignore it.
     */
    override val minRequiredConsent: Consent = Consent.pseudonymized
}
