package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Telemetry event indicating that state of arrival at a waypoint has changed.
 *
 * @property timestamp event timestamp
 * @property waypoint route waypoint
 * @property activeRoute active route
 * @property arrivalState arrival state
 */
internal data class WaypointArrivalStateChangedEvent(
    val timestamp: Long,
    val waypoint: RouteStopInfo,
    val activeRoute: RouteInfo,
    val arrivalState: WaypointArrivalState
) : Event() {
    /**
     * The minimum consent level stays anonymized even though this event carries the waypoint
     * position and the active route.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
