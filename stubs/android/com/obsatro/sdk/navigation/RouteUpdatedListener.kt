// Stand-in for a missing part of the SDK: the listener of route updates.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.routing.route.Route

/**
 * Listener for routes that were refreshed or extended.
 */
public fun interface RouteUpdatedListener {
    /**
     * Called when a route has been updated.
     */
    public fun onRouteUpdated(route: Route, reason: RouteUpdatedReason)
}
