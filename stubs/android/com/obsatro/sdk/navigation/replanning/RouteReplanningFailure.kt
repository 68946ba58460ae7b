// Stand-in for a missing part of the SDK: why a route could not be replanned.
package com.obsatro.sdk.navigation.replanning

import com.obsatro.sdk.routing.RoutingFailure

/**
 * A failed replan, with its [message].
 */
public sealed class RouteReplanningFailure(public val message: String) {
    /** The route planner failed with [routingFailure]. */
    public class RoutePlanningFailure(public val routingFailure: RoutingFailure) :
        RouteReplanningFailure(routingFailure.message)

    /** The planned route could not be joined to the one driven. */
    public class RouteMergingFailure(message: String) : RouteReplanningFailure(message)

    /** The replanner does not support the replan asked for. */
    public class UnsupportedRouteReplanningFailure(message: String) : RouteReplanningFailure(message)

    override fun toString(): String = "${javaClass.simpleName}(message=$message)"
}
