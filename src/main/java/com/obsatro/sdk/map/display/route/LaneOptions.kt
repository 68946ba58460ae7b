package com.obsatro.sdk.map.display.route

import com.obsatro.sdk.location.GeoPoint

/**
 * Represents the options for creating a lane on a map.
 *
 * @property geometry List of geographical points that define the lane's geometric path.
 */
public class LaneOptions(
    public var geometry: List<GeoPoint>,
) {
    init {
        // A line needs two points. Fewer throws IllegalArgumentException, and this is checked at
        // construction only.
        require(geometry.size > 1) { "Lane geometry should contain at least two points." }
    }
}
