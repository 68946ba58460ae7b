// Stand-in for a missing part of the SDK: the listener of route tracking states.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.navigation.tracking.RouteTrackingState

/**
 * Listener for the followed and unfollowed routes.
 */
public fun interface RouteTrackingStateUpdatedListener {
    /**
     * Called when the route tracking state has been updated.
     */
    public fun onRouteTrackingStateUpdated(routeTrackingState: RouteTrackingState)
}
