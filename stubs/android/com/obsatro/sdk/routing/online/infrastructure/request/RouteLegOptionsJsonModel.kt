// Stand-in for a missing part of the SDK: the per-leg options of a routing POST request.
package com.obsatro.sdk.routing.online.infrastructure.request

import com.obsatro.sdk.routing.online.common.response.model.GeoPointJsonModel
import com.obsatro.sdk.routing.online.internal.RouteStopJsonModel
import kotlinx.serialization.Serializable

/**
 * Options of one leg in a POST request.
 *
 * @property routeType Route type of the leg.
 * @property windingness Windingness of a thrilling leg.
 * @property hilliness Hilliness of a thrilling leg.
 * @property routeStop Pause at the stop that ends the leg (a Java model, so its serializer is named).
 * @property supportingPoints Points the leg should follow.
 * @property encodedPolyline The supporting points as an encoded polyline.
 * @property encodedPolylinePrecision Decimal digits of the encoded polyline.
 */
@Serializable
internal data class RouteLegOptionsJsonModel(
    val routeType: String? = null,
    val windingness: String? = null,
    val hilliness: String? = null,
    val routeStop: @Serializable(with = `RouteStopJsonModel$$serializer`::class) RouteStopJsonModel? = null,
    val supportingPoints: List<GeoPointJsonModel>? = null,
    val encodedPolyline: String? = null,
    val encodedPolylinePrecision: Int? = null,
)
