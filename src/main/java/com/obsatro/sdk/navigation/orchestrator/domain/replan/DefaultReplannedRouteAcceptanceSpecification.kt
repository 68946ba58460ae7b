package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.replanning.ReplannedRoute
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason

/**
 * Default specification for the replanned route acceptance.
 */
public class DefaultReplannedRouteAcceptanceSpecification : ReplannedRouteAcceptanceSpecification {

    private fun ReplannedRoute.replannedDueToDeviation() =
        replanningReason == RouteReplanningReason.Deviation

    /**
     * Accepts only when the replanning reason matches the deviation state: deviation replans while
     * off-route, other replans while on-route. No pending replanned route gives a Rejected with
     * its default reason.
     */
    public override fun isSatisfiedBy(
        navigationSnapshot: NavigationSnapshot,
    ): ReplannedRouteAcceptanceResult =
        navigationSnapshot.tripSnapshot?.pendingReplannedRoute?.let {
            // A missing trip snapshot counts as not deviated.
            val currentTripHasDeviated = navigationSnapshot.tripSnapshot?.hasDeviated ?: false
            when {
                // Reject a route replanned due to deviation if we are not currently off-route (e.g. we have recovered)
                it.replannedDueToDeviation() && !currentTripHasDeviated ->
                    ReplannedRouteAcceptanceResult.Rejected(RouteRejectedReason.BACK_ON_ROUTE)
                // Reject a route replanned for another reason if we are currently off-route (e.g. we have deviated)
                !it.replannedDueToDeviation() && currentTripHasDeviated ->
                    ReplannedRouteAcceptanceResult.Rejected(RouteRejectedReason.DEVIATED)
                else -> ReplannedRouteAcceptanceResult.Accepted
            }
        } ?: ReplannedRouteAcceptanceResult.Rejected()

    /**
     * The hash code tells instances apart in logs.
     */
    override fun toString(): String = "DefaultReplannedRouteAcceptanceSpecification@${hashCode()}"
}
