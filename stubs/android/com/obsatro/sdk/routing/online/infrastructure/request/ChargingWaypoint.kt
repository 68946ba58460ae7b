// Stand-in for a missing part of the SDK: a charging park the route must stop at, in a routing POST request.
package com.obsatro.sdk.routing.online.infrastructure.request

import kotlinx.serialization.Serializable

/**
 * A charging park to stop at.
 *
 * @property insertAfterPosition Position in the itinerary after which the stop is made (the origin is 0).
 * @property parkingLotId Id of the charging park.
 */
@Serializable
public data class ChargingWaypoint(
    val insertAfterPosition: Int,
    val parkingLotId: String,
)
