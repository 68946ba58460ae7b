// Stand-in for a missing part of the SDK: what a route planning minimises and avoids.
package com.obsatro.sdk.routing.options.calculation

/**
 * What route planning minimises and avoids.
 *
 * @property routeType Kind of route, e.g. the fastest.
 * @property considerTraffic Whether current traffic is taken into account.
 * @property avoidOptions Road properties to avoid.
 */
public data class CostModel(
    public val routeType: RouteType = RouteType.Fast,
    public val considerTraffic: ConsiderTraffic = ConsiderTraffic.Yes,
    public val avoidOptions: AvoidOptions? = null,
)
