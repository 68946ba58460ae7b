// Stand-in for a missing part of the SDK: the engine that calculates the progress along routes.
package com.obsatro.sdk.navigation.progress

import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.routing.route.RouteId

/**
 * Calculates the progress along the routes of a navigation snapshot.
 */
public interface RouteProgressEngine : AutoCloseable {
    /**
     * Returns the progress along each route of [navigationSnapshot], by route id.
     */
    public fun calculateProgress(navigationSnapshot: NavigationSnapshot): Map<RouteId, RouteProgress>
}
