// Stand-in for a missing part of the SDK: how far along the route the vehicle gets, as the routing service returns it.
@file:UseSerializers(DistanceSerializer::class)

package com.obsatro.sdk.routing.online.infrastructure.response.model.description

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.online.internal.DistanceSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * An offset the vehicle reaches with its budget.
 *
 * @property distance Offset from the origin, in meters.
 */
@Serializable
internal data class ReachableRouteOffsetJsonModel(
    val distance: Distance,
)
