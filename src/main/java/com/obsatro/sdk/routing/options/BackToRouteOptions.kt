package com.obsatro.sdk.routing.options

import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.routing.route.Route

/**
 * This class encapsulates the back to route options that determine how a route
 * computation will be conducted back to the original route.
 *
 * @property routePlanningOptions The route planning options used to get back
 * to the original route. Note that only [RouteInformationMode.Complete] is
 * currently supported by this implementation.
 * @property originalRoute The original route which the driver needs to travel to.
 * @property deviationPoint The point where the driver has deviated from the
 * original route.
 * @property currentLocation The current location of the driver.
 */
data class BackToRouteOptions(
    val routePlanningOptions: RoutePlanningOptions,
    val originalRoute: Route,
    val deviationPoint: PointOnRoute,
    val currentLocation: GeoLocation
) {

    /**
     * These checks run on every construction, so an instance always holds indices that are valid
     * for originalRoute. Any failure throws IllegalArgumentException.
     */
    init {
        // legIndex must lie in 0 until legs.size. For example, a route with 2 legs accepts 0 or 1,
        // and a route with no legs accepts no index.
        require(
            deviationPoint.legIndex
                in originalRoute.legs.indices
        )
        // pointIndex is checked against the whole route's routePoints, not against the points of
        // the chosen leg.
        require(
            deviationPoint.pointIndex
                in originalRoute.routePoints.indices
        )
        // Any mode other than Complete is rejected with the message below.
        require(routePlanningOptions.mode == RouteInformationMode.Complete) {
            """
                RouteInformationMode.Complete is the only supported RoutePlanningOptions mode for
                BackToRouteOptions.
            """
        }
    }

    /**
     * The point on the route.
     *
     * @property legIndex The index of the leg on the route.
     * @property pointIndex The index of the point on the route.
     */
    data class PointOnRoute(
        val legIndex: Int,
        val pointIndex: Int
    )
}
