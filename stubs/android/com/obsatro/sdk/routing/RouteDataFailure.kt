// Stand-in for a missing part of the SDK: why a value cannot be read from a planned route.
package com.obsatro.sdk.routing

/**
 * Why a value cannot be computed from a route, e.g. the remaining budget at an offset.
 */
public sealed class RouteDataFailure(message: String) : Exception(message) {

    /** The route carries no consumption. */
    public class NoConsumption : RouteDataFailure("The route has no consumption data")

    /** The route carries no route points. */
    public class NoRoutePoints : RouteDataFailure("The route has no route points")

    /** The offset lies outside the route. */
    public class OutOfBounds(message: String) : RouteDataFailure(message)

    /** The route data contradicts itself. */
    public class InvalidData(message: String) : RouteDataFailure(message)

    /** An argument has a kind the route data cannot be combined with. */
    public class WrongArgumentType(message: String) : RouteDataFailure(message)
}
