// Stand-in for a missing part of the SDK: the followed and unfollowed routes.
package com.obsatro.sdk.navigation.tracking

import com.obsatro.sdk.routing.route.Route

/**
 * The routes the driver follows and those the driver left, with the way back to each.
 */
public data class RouteTrackingState(
    public val followedRoutes: List<Route>,
    public val unfollowedRoutes: List<UnfollowedRoute>,
) {
    /** True when no route is followed any more. */
    public val hasDeviated: Boolean
        get() = followedRoutes.isEmpty()
}
