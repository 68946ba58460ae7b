// Stand-in for a missing part of the SDK: the listener of active route changes.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.routing.route.Route

/**
 * Listener for changes of the active route.
 */
public fun interface ActiveRouteChangedListener {
    /**
     * Called when [route] has become the active route.
     */
    public fun onActiveRouteChanged(route: Route)
}
