// Stand-in for a missing part of the SDK: a side road before a maneuver as the routing service returns it.
@file:UseSerializers(DistanceSerializer::class)

package com.obsatro.sdk.routing.online.infrastructure.response.model.guidance

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.online.internal.DistanceSerializer
import com.obsatro.sdk.routing.online.internal.RoadSide2
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * A side road met before a maneuver.
 *
 * @property side Side of the road it branches off.
 * @property routeOffset Offset from the origin, in meters.
 */
@Serializable
public data class SideRoadV2JsonModel(
    val side: RoadSide2,
    val routeOffset: Distance,
)
