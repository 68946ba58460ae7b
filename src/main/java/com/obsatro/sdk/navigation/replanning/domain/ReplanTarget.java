/*
 * Mutable holder for a route stop and route id pair; both fields start null.
 */
package com.obsatro.sdk.navigation.replanning.domain;

import com.obsatro.sdk.routing.route.RouteId;
import com.obsatro.sdk.routing.route.RouteStop;

public final class ReplanTarget {
    public RouteStop stop;

    public RouteId routeId;
}
