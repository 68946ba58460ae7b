// Stand-in for a missing part of the SDK: one leg of a route as the routing service returns it.
package com.obsatro.sdk.routing.online.infrastructure.response.model.information

import com.obsatro.sdk.routing.online.common.response.model.GeoPointJsonModel
import com.obsatro.sdk.routing.online.infrastructure.response.model.description.SummaryJsonModel
import kotlinx.serialization.Serializable

/**
 * A leg: its summary and its points, either listed or as an encoded polyline.
 *
 * @property summary Summary of the leg.
 * @property points The points, when not encoded.
 * @property encodedPolyline The points as an encoded polyline.
 * @property precision Decimal digits of the encoded polyline.
 */
@Serializable
internal data class RouteLegJsonModel(
    val summary: SummaryJsonModel,
    val points: List<GeoPointJsonModel>? = null,
    val encodedPolyline: String? = null,
    val precision: Int? = null,
)
