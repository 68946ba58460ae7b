// Stand-in for a missing part of the SDK: the routing failure an error body of the routing service stands for.
package com.obsatro.sdk.routing.online.common.response.mapper

import com.obsatro.sdk.routing.RoutingFailure
import com.obsatro.sdk.routing.online.common.response.model.DetailedErrorJsonModel

/**
 * The failure for an error code of the routing service; unknown codes give [RoutingFailure.UnknownFailure].
 */
internal fun DetailedErrorJsonModel.toRoutingError(): RoutingFailure = when (code) {
    "BAD_INPUT", "INVALID_REQUEST" -> RoutingFailure.BadInputFailure(message)
    "NO_ROUTE_FOUND" -> RoutingFailure.NoRouteFoundFailure(message)
    "MAP_MATCHING_FAILURE" -> RoutingFailure.MapMatchingFailure(message)
    "COMPUTATION_TIMEOUT" -> RoutingFailure.ComputationTimeoutFailure(message)
    else -> RoutingFailure.UnknownFailure(message)
}
