// Stand-in for a missing part of the SDK: the listener of waypoint arrival and departure.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteStop

/**
 * Listener for arrival at and departure from the waypoints of the active route.
 */
public interface WaypointArrivalListener {
    /**
     * Called when [waypoint] of [route] has been reached.
     */
    public fun onWaypointArrived(waypoint: RouteStop, route: Route)

    /**
     * Called when the driver has departed from [waypoint] of [route].
     */
    public fun onWaypointDeparted(waypoint: RouteStop, route: Route)
}
