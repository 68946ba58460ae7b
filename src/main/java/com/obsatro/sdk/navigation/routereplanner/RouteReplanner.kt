package com.obsatro.sdk.navigation.routereplanner

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.replanning.RouteReplanningFailure
import com.obsatro.sdk.routing.common.ExperimentalBackToRouteApi

/**
 * RouteReplanner.
 *
 * Computes re-planned route containing a set of route calculations for the given navigation snapshot.
 */
interface RouteReplanner : AutoCloseable {


    /**
     * Computes the most suitable alternative route for the ongoing navigation using the details of
     * current navigation snapshot, or returns a failure if no suitable route was found.
     *
     * @param navigationSnapshot the current navigation snapshot.
     * @return re-planned route containing a set of route calculations according to the API-specific request.
     */
    fun update(
        navigationSnapshot: NavigationSnapshot,
    ): Result<RouteReplannerResponse, RouteReplanningFailure>

    /**
     * Re-plans the entire route for the given navigation snapshot or
     * returns a failure, if no re-planned route is found.
     *
     * @param navigationSnapshot the current navigation snapshot.
     * @return re-planned route containing a set of route calculations according to the API-specific request.
     */
    fun fullReplan(navigationSnapshot: NavigationSnapshot): Result<RouteReplannerResponse, RouteReplanningFailure>

    /**
     * Increments the route contents for the current route plan, updating the route plan and corresponding route information.
     *
     * @param navigationSnapshot The current navigation snapshot containing the route plan and user location.
     * @return A [Result] object containing either a [RouteReplannerResponse] with the updated route plan in case of success, or a [RouteReplanningFailure] in case of failure.
     */
    fun incrementRouteContents(
        navigationSnapshot: NavigationSnapshot,
    ): Result<RouteReplannerResponse, RouteReplanningFailure>

    /**
     * Creates the route plan back to the current route for the given navigation snapshot.
     *
     * @param navigationSnapshot the current navigation snapshot.
     * @return a route plan back to route according to request.
     */
    @ExperimentalBackToRouteApi
    fun backToRoute(navigationSnapshot: NavigationSnapshot): Result<RouteReplannerResponse, RouteReplanningFailure>
}
