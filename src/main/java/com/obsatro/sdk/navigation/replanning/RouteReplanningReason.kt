package com.obsatro.sdk.navigation.replanning

/**
 * Reason for replanning a route.
 */
@JvmInline
value class RouteReplanningReason private constructor(internal val value: Int) {
    /**
     * The constructor is private, so these eight constants are the only values. Each one wraps a
     * distinct Int from 0 to 7, and equality compares that Int.
     */
    companion object {
        /**
         * The reason for replanning a route is to refresh the route.
         */
        @get:JvmName("getRefresh_zhOP49w")
        val Refresh = RouteReplanningReason(0)

        /**
         * The reason for replanning a route is a road blockage.
         */
        @get:JvmName("getBlockage_zhOP49w")
        val Blockage = RouteReplanningReason(1)

        /**
         * The reason for replanning a route is when a better alternative route is found.
         */
        @get:JvmName("getBetterFound_zhOP49w")
        val BetterFound = RouteReplanningReason(2)

        /**
         * The reason for replanning a route is a deviation from the expected route.
         */
        @get:JvmName("getDeviation_zhOP49w")
        val Deviation = RouteReplanningReason(3)

        /**
         * The reason for replanning a route is an increment of the route.
         */
        @get:JvmName("getIncrement_zhOP49w")
        val Increment = RouteReplanningReason(4)

        /**
         * The reason for replanning a route is a change in language.
         */
        @get:JvmName("getLanguageChange_zhOP49w")
        val LanguageChange = RouteReplanningReason(5)

        /**
         * The reason for replanning a route is being out of range.
         */
        @get:JvmName("getOutOfRange_zhOP49w")
        val OutOfRange = RouteReplanningReason(6)

        /**
         * The reason for replanning a route is that the route is invalidated.
         */
        @get:JvmName("getInvalidated_zhOP49w")
        val Invalidated = RouteReplanningReason(7)

        /** Compares raw values, under the name that the first commit's Java forms call. */
        @JvmStatic
        @JvmName("equals_impl0")
        internal fun equalsImpl0(first: Int, second: Int): Boolean = first == second

        /** Prints a raw value as its boxed form does, under the name that the first commit's Java forms call. */
        @JvmStatic
        @JvmName("toString_impl")
        internal fun toStringImpl(value: Int): String = RouteReplanningReason(value).toString()
    }
}
