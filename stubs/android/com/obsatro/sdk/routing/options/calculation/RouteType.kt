// Stand-in for a missing part of the SDK: the kind of route to plan.
package com.obsatro.sdk.routing.options.calculation

/**
 * Kind of route to plan.
 */
public sealed class RouteType {
    /** The quickest route. */
    public data object Fast : RouteType()

    /** The shortest route. */
    public data object Short : RouteType()

    /** The route using the least fuel or energy. */
    public data object Efficient : RouteType()

    /**
     * A route for the fun of driving.
     *
     * @property hilliness How hilly the route may be.
     * @property windingness How winding the route may be.
     */
    public data class Thrilling(
        public val hilliness: Hilliness? = null,
        public val windingness: Windingness? = null,
    ) : RouteType()
}
