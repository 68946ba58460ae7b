// Stand-in for a missing part of the SDK: a route the driver left.
package com.obsatro.sdk.navigation.tracking

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.Route

/**
 * A [route] that is not followed, with the [backToRoutePoint] where the driver can rejoin it.
 */
public data class UnfollowedRoute(
    public val route: Route,
    public val backToRoutePoint: GeoPoint,
)
