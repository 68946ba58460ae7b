// Stand-in for a missing part of the SDK: the summary of a route or leg, read from the routing service's response.
package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Energy
import com.obsatro.quantity.Volume
import com.obsatro.sdk.location.GeoPoint
import kotlin.time.Duration

/**
 * Summary of a route or leg as read from the response, before it becomes a [com.obsatro.sdk.routing.route.Summary].
 * Dates stay RFC 3339 strings until the route is built.
 */
internal data class RouteSummary(
    val lengthInMeters: Distance,
    val travelTime: Duration,
    val trafficDelay: Duration,
    val trafficLength: Distance,
    val departureTime: String,
    val arrivalTime: String,
    val noTrafficTravelTime: Duration,
    val liveTrafficIncidentsTravelTime: Duration,
    val historicTrafficTravelTime: Duration,
    val fuelConsumption: Volume?,
    val electricConsumption: Energy?,
    val rangeLeftOnArrival: Distance?,
    val segmentDistance: Distance?,
    val extraTime: Duration?,
    val summaryTitle: String?,
    val destinationLocation: GeoPoint?,
    val routeCategory: String?,
    val totalEnergy: Energy?,
    val restTime: Duration?,
    val chargingStopData: ChargingInformationAtEndOfLegData?,
    val routeChangeReason: Int,
    val planningReason: RouteChangeReason?,
    val coordinate: GeoPoint?,
    val distance: Distance?,
)
