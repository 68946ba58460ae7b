package com.obsatro.sdk.telemetry.navigation

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Energy
import com.obsatro.sdk.location.GeoPoint
import java.util.UUID
import kotlin.time.Duration

/**
 * Route stop information.
 *
 * @property position waypoint location.
 * @property remainingTime time left to reach waypoint.
 * @property remainingDistance distance left to reach waypoint.
 * @property remainingTrafficDelay time left in traffic to reach waypoint.
 */
data class RouteStopInfo(
    val position: GeoPoint,
    val remainingTime: Duration,
    val remainingDistance: Distance,
    val remainingTrafficDelay: Duration,
    val energyRequired: Energy? = null,
    val chargingParkUUID: UUID? = null
)
