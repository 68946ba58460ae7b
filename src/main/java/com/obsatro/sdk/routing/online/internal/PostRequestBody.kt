package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.online.common.response.model.GeoPointJsonModel
import com.obsatro.sdk.routing.online.common.response.model.calculation.AvoidAreas
import com.obsatro.sdk.routing.online.infrastructure.request.ChargingWaypoint
import com.obsatro.sdk.routing.online.infrastructure.request.RouteLegOptionsJsonModel
import com.obsatro.sdk.routing.online.infrastructure.response.model.calculation.PointWaypoint

import kotlinx.serialization.Serializable

/**
 * Body of a POST routing request.
 */
@Serializable
internal data class PostRequestBody(
    val supportingPoints: List<GeoPointJsonModel>? = emptyList(),
    val encodedPolyline: String? = null,
    val encodedPolylinePrecision: Int? = null,
    val avoidVignette: List<String>? = null,
    val allowVignette: List<String>? = null,
    val avoidAreas: AvoidAreas? = null,
    val pointWaypoints: List<PointWaypoint>? = null,
    val chargingParameters: ChargingParametersJsonModel? = null,
    val avoidChargingParks: List<String>? = null,
    val legs: List<RouteLegOptionsJsonModel>? = null,
    val chargingWaypoints: List<ChargingWaypoint>? = null,
    val preferChargingParkOperators: List<String>? = null,
    val avoidChargingParkOperators: List<String>? = null,
    val preferredMSPs: List<String>? = null,
    val preferredPlugAndChargeProviders: List<String>? = null,
)
