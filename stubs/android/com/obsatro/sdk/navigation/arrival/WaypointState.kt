// Stand-in for a missing part of the SDK: the states of a waypoint.
package com.obsatro.sdk.navigation.arrival

/**
 * A waypoint is pending until arrived at, then departed from.
 */
public enum class WaypointState {
    Pending,
    Arrived,
    Departed,
}
