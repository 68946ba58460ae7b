// Stand-in for a missing part of the SDK: the routing service's response, read but not yet turned into routes.
package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.online.infrastructure.response.model.information.OptimizedWaypointsJsonModel

/**
 * The response of the routing service, mapped from JSON.
 *
 * @property formatVersion Version of the response format.
 * @property routes The routes, primary first.
 * @property roadShieldAtlasReference Reference of the road shield atlas.
 * @property optimizedWaypoints New waypoint order, when the service reordered them.
 */
internal data class RawRoutingResponse(
    val formatVersion: String,
    val routes: List<FullRoute>,
    val roadShieldAtlasReference: String?,
    val optimizedWaypoints: List<OptimizedWaypointsJsonModel>?,
)
