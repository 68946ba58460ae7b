// Stand-in for a missing part of the SDK: the engine that tells which routes are followed.
package com.obsatro.sdk.navigation.tracking

import com.obsatro.sdk.navigation.NavigationSnapshot

/**
 * Decides which routes of a navigation snapshot the driver follows.
 */
public interface RouteTrackingEngine : AutoCloseable {
    /**
     * Returns the followed and unfollowed routes of [snapshot].
     */
    public fun obtainTrackingStates(snapshot: NavigationSnapshot): RouteTrackingState
}
