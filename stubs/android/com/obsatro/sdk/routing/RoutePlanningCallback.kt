// Stand-in for a missing part of the SDK: the callback of an asynchronous route planning request.
package com.obsatro.sdk.routing

import com.obsatro.sdk.routing.route.Route

/**
 * Receives the result of [RoutePlanner.planRoute].
 */
public interface RoutePlanningCallback {
    /**
     * Called with all planned routes when planning succeeds.
     */
    public fun onSuccess(result: RoutePlanningResponse)

    /**
     * Called when planning fails.
     */
    public fun onFailure(failure: RoutingFailure)

    /**
     * Called for each route as soon as it is planned, before [onSuccess].
     */
    public fun onRoutePlanned(route: Route)
}
