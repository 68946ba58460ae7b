package com.obsatro.sdk.navigation.replanning

/**
 * Reason for replanning a route.
 */
@JvmInline
value class RouteReplanningReason private constructor(private val value: Int) {
    /**
     * The constructor is private, so these eight constants are the only values. Each one wraps a
     * distinct Int from 0 to 7, and equality compares that Int.
     */
    companion object {
        /**
         * The reason for replanning a route is to refresh the route.
         */
        val Refresh = RouteReplanningReason(0)

        /**
         * The reason for replanning a route is a road blockage.
         */
        val Blockage = RouteReplanningReason(1)

        /**
         * The reason for replanning a route is when a better alternative route is found.
         */
        val BetterFound = RouteReplanningReason(2)

        /**
         * The reason for replanning a route is a deviation from the expected route.
         */
        val Deviation = RouteReplanningReason(3)

        /**
         * The reason for replanning a route is an increment of the route.
         */
        val Increment = RouteReplanningReason(4)

        /**
         * The reason for replanning a route is a change in language.
         */
        val LanguageChange = RouteReplanningReason(5)

        /**
         * The reason for replanning a route is being out of range.
         */
        val OutOfRange = RouteReplanningReason(6)

        /**
         * The reason for replanning a route is that the route is invalidated.
         */
        val Invalidated = RouteReplanningReason(7)
    }
}
