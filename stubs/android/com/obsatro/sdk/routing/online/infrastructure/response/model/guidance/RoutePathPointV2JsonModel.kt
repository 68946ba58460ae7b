// Stand-in for a missing part of the SDK: a point of an instruction's route path as the routing service returns it.
@file:UseSerializers(DistanceSerializer::class)

package com.obsatro.sdk.routing.online.infrastructure.response.model.guidance

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.online.common.response.model.GeoPointJsonModel
import com.obsatro.sdk.routing.online.internal.DistanceSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * A point of the route around a maneuver.
 *
 * @property point The point.
 * @property routeOffset Offset from the origin, in meters.
 */
@Serializable
public data class RoutePathPointV2JsonModel(
    val point: GeoPointJsonModel,
    val routeOffset: Distance,
)
