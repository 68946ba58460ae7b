// Stand-in for a missing part of the SDK: one route of the online routing service's response.
@file:UseSerializers(DistanceSerializer::class)

package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.online.infrastructure.response.model.description.SummaryJsonModel
import com.obsatro.sdk.routing.online.infrastructure.response.model.information.ProgressJsonModel
import com.obsatro.sdk.routing.online.infrastructure.response.model.information.RouteLegJsonModel
import com.obsatro.sdk.routing.online.infrastructure.response.model.information.SectionJsonModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * A route as the routing service returns it.
 *
 * @property summary Summary of the whole route.
 * @property legs The legs, one per pair of consecutive stops.
 * @property sections Sections of the route, if asked for.
 * @property guidance Guidance instructions, if asked for.
 * @property progress Offset and travel time at route points, from the origin.
 * @property routeId Id the service gave the route.
 */
@Serializable
internal data class RouteResponseContent(
    val summary: SummaryJsonModel,
    val legs: List<RouteLegJsonModel>,
    val sections: List<SectionJsonModel>? = null,
    val guidance: RouteGuidanceV2JsonModel? = null,
    val progress: List<ProgressJsonModel>? = null,
    val routeId: String? = null,
) : OnlineRoutingMarker
