// Stand-in for a missing part of the SDK: progress along a route as the routing service returns it.
@file:UseSerializers(DistanceSerializer::class)

package com.obsatro.sdk.routing.online.infrastructure.response.model.information

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.online.internal.DistanceSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Offset and travel time from the origin at one route point.
 *
 * @property pointIndex Index of the route point.
 * @property travelTime Travel time from the origin, in seconds.
 * @property distance Offset from the origin, in meters.
 * @property consumptionInkWh Battery energy used from the origin.
 */
@Serializable
internal data class ProgressJsonModel(
    val pointIndex: Int,
    val travelTime: Long,
    val distance: Distance,
    val consumptionInkWh: Double? = null,
)
