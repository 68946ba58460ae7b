package com.obsatro.sdk.routing

import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.routing.options.BackToRouteOptions
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.options.guidance.RouteIncrementOptions
import com.obsatro.sdk.routing.route.Route

/**
 * RoutePlanner interface.
 */
public interface RoutePlanner : AutoCloseable {

    /**
     * Advances guidance progress.
     *
     * @param routeIncrementOptions Configuration options related to a guidance route increment containing both the route and traveled distance.
     * @return The reconstructed route to a specific user's traveled point from the original route.
     */
    public fun advanceGuidanceProgress(routeIncrementOptions: RouteIncrementOptions): Result<Route, RoutingFailure>

    /**
     * Requests planning of a route.
     *
     * @param routePlanningOptions Route Planning options.
     * @param callback Callback to get the response on.
     */
    public fun planRoute(routePlanningOptions: RoutePlanningOptions, callback: RoutePlanningCallback): Cancellable

    /**
     * Requests planning of a route.
     *
     * @param routePlanningOptions Route Planning options.
     * @return The result of the route planning request.
     */
    public fun planRoute(routePlanningOptions: RoutePlanningOptions): Result<RoutePlanningResponse, RoutingFailure>

    /**
     * Requests reconstruction of the original route from a specific user's traveled point.
     *
     * @param backToRouteOptions BackToRoute options.
     *
     * @param callback Callback to get the response.
     */
    public fun backToRoute(backToRouteOptions: BackToRouteOptions, callback: BackToRouteCallback): Cancellable

    /**
     * Requests reconstruction of the original route from a specific user's traveled point.
     *
     * @param backToRouteOptions BackToRoute options.
     *
     * @return The result of the back to route request.
     */
    public fun backToRoute(backToRouteOptions: BackToRouteOptions): Result<BackToRouteResponse, RoutingFailure>
}
