// Stand-in for a missing part of the SDK: what a route replanner works with.
package com.obsatro.sdk.navigation.routereplanner.context

import com.obsatro.sdk.navigation.routereplanner.RouteReplannerConfiguration
import com.obsatro.sdk.navigation.routereplanner.application.RouteReplannerService
import com.obsatro.sdk.routing.RoutePlanner

/**
 * Holds the [routeReplannerService] that plans with [routePlanner] under [configuration].
 */
public class RouteReplannerContext(
    routePlanner: RoutePlanner,
    configuration: RouteReplannerConfiguration,
) {
    public val routeReplannerService: RouteReplannerService = RouteReplannerService(
        routePlanner = routePlanner,
        pointDifferenceThreshold = configuration.pointDifferenceThreshold,
        pointDifferenceNumberThreshold = configuration.pointDifferenceNumberThreshold,
    )
}
