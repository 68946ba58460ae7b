// Stand-in for a missing part of the SDK: the kind of a traffic event.
package com.obsatro.sdk.routing.route.section.traffic

/**
 * Kind of traffic event.
 */
public enum class SimpleCategory {
    JAM,
    ROAD_WORK,
    ROAD_CLOSURE,
    OTHER,
}
