// Stand-in for a missing part of the SDK: the listener of map-matched locations.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult

/**
 * Listener for map-matched locations.
 */
public fun interface LocationMapMatchedListener {
    /**
     * Called when a location has been map matched.
     */
    public fun onLocationMapMatched(mapMatchingResult: MapMatchingResult)
}
