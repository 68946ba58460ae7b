// Stand-in for a missing part of the SDK: the listener of routes added to the navigation.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.Route

/**
 * Listener for routes added to the navigation.
 */
public fun interface RouteAddedListener {
    /**
     * Called when [route], planned with [options], has been added.
     */
    public fun onRouteAdded(route: Route, options: RoutePlanningOptions, reason: RouteAddedReason)
}
