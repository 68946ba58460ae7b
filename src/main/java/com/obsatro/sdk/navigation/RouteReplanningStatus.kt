package com.obsatro.sdk.navigation

import com.obsatro.sdk.routing.route.RouteId

/**
 * Sealed, so a when over Failure and Success is exhaustive.
 */
public sealed interface RouteReplanningStatus {

    /**
     * The route replanning has failed.
     *
     */
    public object Failure : RouteReplanningStatus

    /**
     * The route replanning finished.
     *
     * @param replannedRouteId The ID of the replanned route.
     *
     */
    public data class Success(
        public val replannedRouteId: RouteId
    ) : RouteReplanningStatus
}
