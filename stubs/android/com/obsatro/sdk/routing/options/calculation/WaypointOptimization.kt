// Stand-in for a missing part of the SDK: whether waypoints may be visited in another order.
package com.obsatro.sdk.routing.options.calculation

/**
 * Whether the planner may reorder the waypoints, and by what.
 */
@JvmInline
public value class WaypointOptimization private constructor(private val value: Int) {
    public companion object {
        /** Keep the given order. */
        public val None: WaypointOptimization = WaypointOptimization(0)

        /** The order giving the shortest distance. */
        public val DistanceBased: WaypointOptimization = WaypointOptimization(1)

        /** The order giving the shortest travel time. */
        public val TravelTimeBased: WaypointOptimization = WaypointOptimization(2)
    }
}
