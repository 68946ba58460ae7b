// Stand-in for a missing part of the SDK: the listener of destination arrival.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.routing.route.Route

/**
 * Listener for arrival at the destination of the active route.
 */
public fun interface DestinationArrivalListener {
    /**
     * Called when the destination of [route] has been reached.
     */
    public fun onDestinationArrived(route: Route)
}
