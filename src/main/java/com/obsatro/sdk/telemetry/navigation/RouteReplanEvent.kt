package com.obsatro.sdk.telemetry.navigation

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.RouteId
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Events that gets triggered when a navigation replan instructions has been accepted.
 *
 * @param oldRoute information about the old route.
 * @param manualRouteReplanData manually provided data that are used in replan.
 * @param reason reason provided at the time when the request has been made to the routing service.
 * @param appliedReason reason why the route has been eventually accepted by the navigation.
 * @param timestamp timestamp at which the event occurred, in UTC milliseconds.
 * @param replannedRouteId ID of the route that is replanned.
 * @param drivenDistance distance driven since the start of the journey.
 * @param replannedChargingParkUuids UUIDs of any charging parks that are replanned (electric vehicles only).
 * @param replannedRouteDataSource data source using that the route has been replanned.
 * @param projectedStateOfChargeLowerThanRequired whether the projected state of charge is lower than required.
 */
@Suppress("LongParameterList")
public data class RouteReplanEvent(
    public val oldRoute: RouteInfo,
    public val manualRouteReplanData: ManualRouteReplanData? = null,
    public val reason: RouteReplanReason,
    public val appliedReason: RouteAppliedReason,
    public val timestamp: Long,
    public val replannedRouteId: RouteId,
    public val drivenDistance: Distance = Distance.ZERO,
    public val replannedChargingParkUuids: List<String> = emptyList(),
    public val replannedRouteDataSource: DataSource? = null,
    public val projectedStateOfChargeLowerThanRequired: Boolean,
) : Event() {
    /**
     * Kept out of the constructor, so it is excluded from equals, hashCode, toString and copy. It
     * is anonymized for every instance. projectedStateOfChargeLowerThanRequired has no default and
     * comes after parameters that do, so callers skipping any defaulted argument must pass it by
     * name.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
