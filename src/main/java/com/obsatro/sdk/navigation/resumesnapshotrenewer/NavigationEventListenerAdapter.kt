/*
 * Routes four navigation callbacks (active route changed, route updated, waypoint arrived and
 * waypoint departed) into one argument-free onTrigger. The route, stop and reason arguments are
 * discarded, so the receiver learns only that something changed.
 */
package com.obsatro.sdk.navigation.resumesnapshotrenewer

import com.obsatro.sdk.navigation.ActiveRouteChangedListener
import com.obsatro.sdk.navigation.RouteUpdatedReason
import com.obsatro.sdk.navigation.RouteUpdatedListener
import com.obsatro.sdk.navigation.WaypointArrivalListener
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteStop

internal class NavigationEventListenerAdapter(val onTrigger: () -> Unit) :
    ActiveRouteChangedListener,
    WaypointArrivalListener,
    RouteUpdatedListener {
    override fun onActiveRouteChanged(route: Route) = onTrigger.invoke()

    override fun onRouteUpdated(route: Route, reason: RouteUpdatedReason) = onTrigger.invoke()

    override fun onWaypointArrived(
        waypoint: RouteStop,
        route: Route
    ) = onTrigger.invoke()

    /**
     * Departure arrives through the waypoint arrival listener registration, so it needs no
     * separate listener.
     */
    override fun onWaypointDeparted(
        waypoint: RouteStop,
        route: Route
    ) = onTrigger.invoke()
}
