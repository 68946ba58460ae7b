// Stand-in for a missing part of the SDK: the side of the road a route stop lies on.
package com.obsatro.sdk.routing.route

/**
 * Side of the road, seen in the driving direction.
 */
public enum class RoadSide {
    LEFT,
    RIGHT,
}
