// Stand-in for a missing part of the SDK: the rule deciding whether a replanned route is taken.
package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.sdk.navigation.NavigationSnapshot

/**
 * Decides whether the replanned route pending in a navigation snapshot may replace the active
 * route.
 */
public interface ReplannedRouteAcceptanceSpecification {
    /**
     * Judges the pending replanned route of [navigationSnapshot].
     */
    public fun isSatisfiedBy(navigationSnapshot: NavigationSnapshot): ReplannedRouteAcceptanceResult
}
