// Stand-in for a missing part of the SDK: the result of a route planning request.
package com.obsatro.sdk.routing

import com.obsatro.sdk.routing.route.Route

/**
 * Result of route planning.
 *
 * @property routes The planned routes: the primary route first, then any alternatives.
 */
public data class RoutePlanningResponse(
    public val routes: List<Route>,
)
