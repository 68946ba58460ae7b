// Stand-in for a missing part of the SDK: picks the route to propose among replanned ones.
package com.obsatro.sdk.navigation.replanning

import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.routing.route.Route

/**
 * Chooses between the current route plan and the routes proposed instead of it.
 */
public interface RouteProposalSelector {
    /** The route to follow: the current one of [routePlan] or one of [proposedRoutes]. */
    public fun select(routePlan: RoutePlan, proposedRoutes: List<Route>): ReplannedRoute
}
