// Stand-in for a missing part of the SDK: the engine that matches locations to the map.
package com.obsatro.sdk.navigation.mapmatching

import com.obsatro.sdk.navigation.NavigationSnapshot

/**
 * Matches the location of a navigation snapshot to the road network and predicts it ahead.
 */
public interface MapMatchingEngine : AutoCloseable {
    /**
     * Matches the raw location of [navigationSnapshot].
     */
    public fun matchLocation(navigationSnapshot: NavigationSnapshot): MapMatchingResult

    /**
     * Extrapolates the last matched location of [navigationSnapshot] to now, or null when it
     * cannot.
     */
    public fun extrapolateLocation(navigationSnapshot: NavigationSnapshot): MapMatchingResult?
}
