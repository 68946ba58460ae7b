// Stand-in for a missing part of the SDK: the summary of a route or leg as the routing service returns it.
@file:UseSerializers(DistanceSerializer::class)

package com.obsatro.sdk.routing.online.infrastructure.response.model.description

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.online.common.response.model.GeoPointJsonModel
import com.obsatro.sdk.routing.online.internal.ChargingInformationAtEndOfLegJsonModel
import com.obsatro.sdk.routing.online.internal.DistanceSerializer
import com.obsatro.sdk.routing.online.internal.RouteChangeReason
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Summary of a route or of one leg. Distances are in meters, times in seconds, dates in RFC 3339.
 * Besides lengths, times and consumption it may carry why a route was planned again
 * ([planningReason]) and, for an alternative route, where it forks from the primary one
 * ([coordinate], at offset [distance]).
 */
@Serializable
internal data class SummaryJsonModel(
    val lengthInMeters: Distance,
    val travelTimeInSeconds: Long,
    val trafficDelayInSeconds: Long = 0,
    val trafficLengthInMeters: Distance = Distance.ZERO,
    val departureTime: String,
    val arrivalTime: String,
    val noTrafficTravelTimeInSeconds: Long = 0,
    val liveTrafficIncidentsTravelTimeInSeconds: Long = 0,
    val historicTrafficTravelTimeInSeconds: Long = 0,
    val fuelConsumptionInLiters: Double? = null,
    val electricConsumptionInkWh: Double? = null,
    val reachableRouteOffsets: List<ReachableRouteOffsetJsonModel> = emptyList(),
    val routeSegmentDistance: Distance? = null,
    val extraTimeInSeconds: Long? = null,
    val summaryTitle: String? = null,
    val location: GeoPointJsonModel? = null,
    val routeCategory: String? = null,
    val totalEnergyInkWh: Double? = null,
    val restTimeInSeconds: Long? = null,
    val chargingInformationAtEndOfLeg: ChargingInformationAtEndOfLegJsonModel? = null,
    val routeChangeReason: SpotAlongRouteJsonModel? = null,
    val planningReason: RouteChangeReason? = null,
    val coordinate: GeoPointJsonModel? = null,
    val distance: Distance? = null,
)
