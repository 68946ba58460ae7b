package com.obsatro.sdk.navigation

/**
 * Creates a new [TripSnapshot] by modifying specific properties of the existing [TripSnapshot].
 *
 * @param activeRoute The snapshot of the last [RouteSnapshot] with progress.
 * @param betterProposal Optional snapshot of a viable proposed route.
 * @param hasDeviated `True` in case the user has deviated from the active route.
 * @param hasReachedDestination `True` in case the user has reached the destination.
 * @param guidanceSnapshot Optional guidance snapshot.
 * @return A new [TripSnapshot] with the specified modifications.
 */
@OptIn(ExperimentalAutoReplanningApi::class)
public fun TripSnapshot.copy(activeRoute: RouteSnapshot = this.activeRoute,
                             betterProposal: RouteSnapshot? = this.betterProposal,
                             hasDeviated: Boolean = this.hasDeviated,
                             hasReachedDestination: Boolean = this.hasReachedDestination,
                             guidanceSnapshot: GuidanceSnapshot? = this.guidanceSnapshot): TripSnapshot {
    // The copy keeps the pendingReplannedRoute of the source snapshot.
    // This function has no parameter to change that value.
    return TripSnapshot(
        activeRoute,
        betterProposal,
        hasDeviated,
        hasReachedDestination,
        guidanceSnapshot,
        this.pendingReplannedRoute,
    )
}
