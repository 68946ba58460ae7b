package com.obsatro.sdk.navigation

import com.obsatro.sdk.navigation.replanning.ReplannedRoute

/**
 * A snapshot of the trip.
 *
 * @property activeRoute Snapshot of the last ActiveRouteSnapshot with progress.
 * @property betterProposal Optional snapshot of a viable proposed route.
 * @property hasDeviated `True` in case the user has deviated from the active route.
 * @property hasReachedDestination `True` in case the user has reached the destination.
 * @property guidanceSnapshot Optional guidance snapshot
 * @property pendingReplannedRoute In case a replanned route is being processed.
 */
@OptIn(ExperimentalAutoReplanningApi::class)
public class TripSnapshot(
    val activeRoute: RouteSnapshot,
    val betterProposal: RouteSnapshot? = null,
    val hasDeviated: Boolean = false,
    val hasReachedDestination: Boolean = false,
    @property:ExperimentalAutoReplanningApi
    val guidanceSnapshot: GuidanceSnapshot? = null,
    @property:ExperimentalAutoReplanningApi
    val pendingReplannedRoute: ReplannedRoute? = null,
) {
    /**
     * Two snapshots are equal only when all six properties match. The javaClass check rejects any
     * object that is not exactly a TripSnapshot.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TripSnapshot
        if (activeRoute != other.activeRoute) return false
        if (betterProposal != other.betterProposal) return false
        if (hasDeviated != other.hasDeviated) return false
        if (hasReachedDestination != other.hasReachedDestination) return false
        if (guidanceSnapshot != other.guidanceSnapshot) return false
        if (pendingReplannedRoute != other.pendingReplannedRoute) return false
        return true
    }

    /**
     * Uses the same six properties as equals, folded in with a factor of 31, with null counted as
     * 0. It must stay in step with equals so that snapshots work as keys in hash-based
     * collections.
     */
    override fun hashCode(): Int {
        var result = activeRoute.hashCode()
        result = 31 * result + (betterProposal?.hashCode() ?: 0)
        result = 31 * result + hasDeviated.hashCode()
        result = 31 * result + hasReachedDestination.hashCode()
        result = 31 * result + (guidanceSnapshot?.hashCode() ?: 0)
        result = 31 * result + (pendingReplannedRoute?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property, including the experimental ones.
     */
    override fun toString(): String =
        "TripSnapshot(activeRoute=$activeRoute, betterProposal=$betterProposal, hasDeviated=$hasDeviated, " +
            "hasReachedDestination=$hasReachedDestination, guidanceSnapshot=$guidanceSnapshot, " +
            "pendingReplannedRoute=$pendingReplannedRoute)"
}
