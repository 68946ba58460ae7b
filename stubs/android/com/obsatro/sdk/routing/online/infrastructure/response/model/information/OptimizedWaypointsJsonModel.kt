// Stand-in for a missing part of the SDK: the new order of the waypoints when the service reorders them.
package com.obsatro.sdk.routing.online.infrastructure.response.model.information

import kotlinx.serialization.Serializable

/**
 * Where a waypoint moved when the service optimised their order.
 *
 * @property providedIndex Index in the request.
 * @property optimizedIndex Index in the planned route.
 */
@Serializable
public data class OptimizedWaypointsJsonModel(
    val providedIndex: Int,
    val optimizedIndex: Int,
)
