package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteStop

/**
 * The [WaypointDepartedEvent] is triggered when a waypoint is departed.
 *
 * @param waypoint The departed [RouteStop].
 * @param route The [Route] the waypoint belongs to.
 */
public class WaypointDepartedEvent internal constructor(
    public val waypoint: RouteStop,
    public val route: Route,
) : DomainEvent() {
    /**
     * Events are equal when both waypoint and route are equal. The same stop on a different route
     * is a distinct event.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WaypointDepartedEvent) return false

        if (waypoint != other.waypoint) return false
        if (route != other.route) return false

        return true
    }

    override fun hashCode(): Int {
        var result = waypoint.hashCode()
        // Mixes the fields in the same order equals compares them.
        result = 31 * result + route.hashCode()
        return result
    }

    override fun toString(): String = "WaypointDeparted(waypoint=$waypoint, route=$route)"
}
