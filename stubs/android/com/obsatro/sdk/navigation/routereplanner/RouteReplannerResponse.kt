// Stand-in for a missing part of the SDK: what a route replanner returns.
package com.obsatro.sdk.navigation.routereplanner

import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.Route

/**
 * The replanned [routes], the first being the one that replaces the current route, and the
 * [routePlanningOptions] they were planned with.
 */
public data class RouteReplannerResponse(
    public val routes: List<Route>,
    public val routePlanningOptions: RoutePlanningOptions,
)
