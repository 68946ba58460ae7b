package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.online.infrastructure.response.model.information.OptimizedWaypointsJsonModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the result of a route planning API call.
 *
 * @param formatVersion The format version of the planning API call result.
 * @param routes The list of routes returned by the planning API call.
 * @param roadShieldAtlasReference The Road Shield Atlas reference.
 * @param optimizedWaypoints The list of optimized waypoints.
 */
@SerialName("com.obsatro.sdk.routing.online.infrastructure.response.model.RoutePlanningResultJsonModel")
@Serializable
internal data class RoutePlanningResultJsonModel<T : OnlineRoutingMarker>(
    val formatVersion: String,
    val routes: List<T>,
    val roadShieldAtlasReference: String? = null,
    val optimizedWaypoints: List<OptimizedWaypointsJsonModel>? = null,
)
