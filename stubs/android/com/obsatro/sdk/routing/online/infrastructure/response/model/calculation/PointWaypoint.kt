// Stand-in for a missing part of the SDK: a waypoint placed on the supporting points of a routing POST request.
package com.obsatro.sdk.routing.online.infrastructure.response.model.calculation

import com.obsatro.sdk.routing.online.internal.ChargingInformationJsonModel
import kotlinx.serialization.Serializable

/**
 * A waypoint given as a position in the supporting points.
 *
 * @property waypointType USER_DEFINED or AUTO_GENERATED.
 * @property afterPointIndex Index of the supporting point the waypoint lies at.
 * @property chargingInformation Charging planned there, if any.
 */
@Serializable
internal data class PointWaypoint(
    val waypointType: String,
    val afterPointIndex: Int,
    val chargingInformation: ChargingInformationJsonModel? = null,
)
