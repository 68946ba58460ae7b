// Stand-in for a missing part of the SDK: the engine that detects arrival at stops.
package com.obsatro.sdk.navigation.arrival

import com.obsatro.sdk.navigation.NavigationSnapshot

/**
 * Detects arrival at the destination and at the waypoints of the active route.
 */
public interface ArrivalDetectionEngine {
    /**
     * Tells whether the destination of the active route of [navigationSnapshot] is reached.
     */
    public fun hasArrivedAtDestination(navigationSnapshot: NavigationSnapshot): DestinationArrivalStatus

    /**
     * Tells the state of the next waypoint of the active route of [snapshot].
     */
    public fun hasArrivedAtWaypoint(snapshot: NavigationSnapshot): WaypointStatus
}
