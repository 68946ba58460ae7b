// Stand-in for a missing part of the SDK: the state of one route during navigation.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.navigation.arrival.WaypointStatus
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.routeprojection.ProjectedRoute
import com.obsatro.sdk.routing.route.RouteStop

/**
 * A route with its plan, its projection on the map, the waypoints passed and the progress along it.
 */
public data class RouteSnapshot(
    public val routePlan: RoutePlan,
    public val projection: ProjectedRoute? = null,
    public val numberOfVisitedWaypoints: Int = 0,
    public val nextWaypoint: RouteStop? = null,
    public val routeProgress: RouteProgress,
    public val waypointStatusHistory: List<WaypointStatus> = emptyList(),
)
