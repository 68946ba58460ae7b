// Stand-in for missing parts of the SDK: the JSON form of the charging station search in
// com.obsatro.sdk.search.online.internal (EvAlongRouteSearchRequestJsonModel, EvChargingStationJsonModel,
// EvChargingPointJsonModel, EvConnectorJsonModel), as the first commit's EV search reads and writes it, and the
// mapper objects its executor names.
package com.obsatro.sdk.search.online.internal

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/** The body of a search along a route. */
@Serializable
internal data class EvAlongRouteSearchRequestJsonModel(val route: EvRouteJsonModel)

@Serializable
internal data class EvChargingStationJsonModel(
    val id: String,
    val chargingPoints: List<EvChargingPointJsonModel> = emptyList(),
)

/** A charging point; [status] and the connectors' types are named as the service names them. */
@Serializable
internal data class EvChargingPointJsonModel(
    val id: String? = null,
    val name: String? = null,
    val status: String? = null,
    val connectors: List<EvConnectorJsonModel> = emptyList(),
)

@Serializable
internal data class EvConnectorJsonModel(
    val id: String,
    val connectorType: String? = null,
    val ratedPowerKw: Double? = null,
    val currentA: Int? = null,
    val currentType: String? = null,
    val voltageV: Int? = null,
)

internal object EvSearchResponseMapper {
    fun toEvSearchResponse(response: EvSearchResponseJsonModel) = response.toEvSearchResponse()
}

/** A nearby search answers in the same form as any charging station search. */
internal typealias EvNearbyResponseDto = EvSearchResponseJsonModel

internal object EvNearbyResponseMapper {
    fun toEvNearbyResponse(response: EvNearbyResponseDto) = response.toEvSearchResponse()
}

/** The log line of a successful charging station search. */
internal object EvSearchResponseLogMessage : () -> String {
    override fun invoke() = "evSearch succeeded"
}

/** An access type of a charging park, as the service names it ("Public", "Private", ...). */
@Serializable
@JvmInline
internal value class EvAccessTypeJsonModel(val value: String)

/** A status of a charging point, as the service names it ("Available", "Occupied", ...). */
@Serializable
@JvmInline
internal value class EvStatusJsonModel(val value: String)
