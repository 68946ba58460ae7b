package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Event that gets triggered when a route has been offered by the routing service but was rejected by the navigation.
 *
 * @param timestamp timestamp at which the event occurred, in UTC milliseconds.
 * @param routeReplanReason reason provided at the time when the request has been made to the routing service.
 * @param routeRejectedReason reason why the route has been rejected by the navigation.
 * @param activeRouteDataSource data source of the active route.
 * @param replannedRouteDataSource data source of the replanned route that we reject.
 */
@Suppress("LongParameterList")
public data class RouteRejectedEvent(
    public val timestamp: Long,
    public val routeReplanReason: RouteReplanReason,
    public val routeRejectedReason: RouteRejectedReason,
    public val activeRouteDataSource: DataSource? = null,
    public val replannedRouteDataSource: DataSource? = null,
) : Event() {
    /**
     * Declared in the body, not the constructor, so this is left out of the generated equals,
     * hashCode, toString and copy. Two events with the same constructor values are equal, and
     * every instance requires anonymized consent.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
