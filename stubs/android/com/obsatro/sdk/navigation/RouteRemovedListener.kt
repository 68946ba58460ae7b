// Stand-in for a missing part of the SDK: the listener of routes removed from the navigation.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.routing.route.Route

/**
 * Listener for routes removed from the navigation.
 */
public fun interface RouteRemovedListener {
    /**
     * Called when [route] has been removed.
     */
    public fun onRouteRemoved(route: Route, reason: RouteRemovedReason)
}
