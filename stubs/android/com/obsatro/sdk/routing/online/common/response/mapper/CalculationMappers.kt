// Stand-in for a missing part of the SDK: how route types, traffic and avoid types are written in routing requests.
package com.obsatro.sdk.routing.online.common.response.mapper

import com.obsatro.sdk.routing.options.calculation.AvoidType
import com.obsatro.sdk.routing.options.calculation.ConsiderTraffic
import com.obsatro.sdk.routing.options.calculation.RouteType

/**
 * A value as written in a routing request.
 *
 * @property content The text sent.
 */
@JvmInline
internal value class RequestValueJsonModel(val content: String)

/**
 * The route type as the default routing API names it.
 */
internal fun RouteType.toGenesisJsonModel(): RequestValueJsonModel = RequestValueJsonModel(
    when (this) {
        RouteType.Fast -> "fastest"
        RouteType.Short -> "shortest"
        RouteType.Efficient -> "eco"
        is RouteType.Thrilling -> "thrilling"
    },
)

/**
 * The route type as the Orbis routing API names it.
 */
internal fun RouteType.toOrbisJsonModel(): RequestValueJsonModel = RequestValueJsonModel(
    when (this) {
        RouteType.Fast -> "fast"
        RouteType.Short -> "short"
        RouteType.Efficient -> "efficient"
        is RouteType.Thrilling -> "thrilling"
    },
)

/**
 * Whether live traffic is used, as the default routing API takes it.
 */
internal fun ConsiderTraffic.toGenesisJsonModel(): String = (this == ConsiderTraffic.Yes).toString()

/**
 * Which traffic is used, as the Orbis routing API takes it.
 */
internal fun ConsiderTraffic.toOrbisJsonModel(): String = if (this == ConsiderTraffic.Yes) "live" else "historical"

/**
 * The road kind to avoid, as the routing API names it.
 */
internal fun AvoidType.toJsonModel(): RequestValueJsonModel = RequestValueJsonModel(
    when (this) {
        AvoidType.TollRoads -> "tollRoads"
        AvoidType.Motorways -> "motorways"
        AvoidType.Ferries -> "ferries"
        AvoidType.UnpavedRoads -> "unpavedRoads"
        AvoidType.CarpoolLanes -> "carpools"
        AvoidType.AlreadyUsedRoads -> "alreadyUsedRoads"
        AvoidType.BorderCrossings -> "borderCrossings"
        AvoidType.Tunnels -> "tunnels"
        AvoidType.CarTrains -> "carTrains"
        else -> "lowEmissionZones"
    },
)
