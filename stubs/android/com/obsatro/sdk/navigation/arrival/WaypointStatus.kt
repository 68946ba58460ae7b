// Stand-in for a missing part of the SDK: the state of a waypoint of the active route.
package com.obsatro.sdk.navigation.arrival

import com.obsatro.sdk.routing.route.RouteStop

/**
 * The [state] reached at [waypoint].
 */
public data class WaypointStatus(
    public val state: WaypointState,
    public val waypoint: RouteStop,
)
