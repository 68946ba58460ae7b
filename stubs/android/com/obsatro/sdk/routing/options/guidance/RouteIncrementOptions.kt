// Stand-in for a missing part of the SDK: a request to advance guidance along a planned route.
package com.obsatro.sdk.routing.options.guidance

import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.Route

/**
 * Asks for the guidance content of a route to be advanced.
 *
 * @property route The route driven.
 * @param routePlanningOptions The options the route was planned with.
 */
public class RouteIncrementOptions(
    public val route: Route,
    routePlanningOptions: RoutePlanningOptions,
) {
    /** The options the route was planned with. */
    public val planningOptions: RoutePlanningOptions = routePlanningOptions
}
