// Stand-in for a missing part of the SDK: why the routing service changed a route.
package com.obsatro.sdk.routing.online.infrastructure.response.model.description

/**
 * What made the routing service change a route.
 */
internal enum class SpotAlongRouteJsonModel {
    TOLL_CALCULATED,
    CHARGE_AND_REFUEL,
    TRAFFIC,
}
