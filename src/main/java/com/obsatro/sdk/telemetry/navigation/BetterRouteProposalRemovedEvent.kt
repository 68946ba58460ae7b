package com.obsatro.sdk.telemetry.navigation

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.RouteId
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * Occurs when a proposal regarding a better route is withdrawn.
 *
 * @property timestamp The time at which this event occurred.
 * @property routeId The identifier of the route associated with this event.
 * @property reason The reason why the route proposal was removed.
 * @property distanceToForkPoint The distance to the fork point.
 */
public class BetterRouteProposalRemovedEvent(
    public val timestamp: Long,
    public val routeId: RouteId,
    public val reason: BetterRouteProposalRemovedReason,
    public val distanceToForkPoint: Distance,
) : Event() {
    /**
     * Not a data class, so equality is by identity and there is no copy() or generated toString();
     * distanceToForkPoint has no range check.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
