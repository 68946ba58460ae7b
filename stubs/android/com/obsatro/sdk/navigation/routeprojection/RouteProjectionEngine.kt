// Stand-in for a missing part of the SDK: the engine that projects routes on the map.
package com.obsatro.sdk.navigation.routeprojection

import com.obsatro.sdk.navigation.NavigationSnapshot

/**
 * Projects the routes of a navigation snapshot on the arcs of the map.
 */
public interface RouteProjectionEngine : AutoCloseable {
    /** Returns the projection of each route of [navigationSnapshot], in the same order. */
    public fun project(navigationSnapshot: NavigationSnapshot): List<ProjectedRoute>
}
