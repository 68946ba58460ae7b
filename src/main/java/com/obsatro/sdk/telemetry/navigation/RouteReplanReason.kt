package com.obsatro.sdk.telemetry.navigation

/**
 * Represents reason why the route replan has been requested
 */
@JvmInline
public value class RouteReplanReason(public val value: Int) {
    /**
     * Unlike an enum, this value class accepts any Int, so values outside 0 to 8 can be built and
     * passed through unchanged. Equality compares the wrapped number, e.g. RouteReplanReason(3) ==
     * BetterRouteFound. The class is usually stored as a plain Int and is boxed only when nullable
     * or generic. Renumbering an entry changes the value carried for that reason, so existing
     * numbers must stay stable.
     */
    public companion object {
        /**
         * <p>
         * The calculation of a new route is triggered by deviation from the active route.
         * </p>
         */
        @get:JvmName("getDeviated_EbKoXxU")
        public val Deviated: RouteReplanReason = RouteReplanReason(0)

        /**
         * <p>
         * The calculation of a new route is triggered to avoid blockage by reaching closed road.
         * </p>
         */
        @get:JvmName("getAvoidBlockage_EbKoXxU")
        public val AvoidBlockage: RouteReplanReason = RouteReplanReason(1)

        /**
         * <p>
         * The calculation of a new route is triggered to avoid low battery level by running outside the range
         * or by not finding any suitable charging stations (electric vehicles only)
         * </p>
         */
        @get:JvmName("getOutOfRange_EbKoXxU")
        public val OutOfRange: RouteReplanReason = RouteReplanReason(2)

        /**
         * <p>
         * The calculation of a new route is triggered by finding a better route than the current one.
         * </p>
         */
        @get:JvmName("getBetterRouteFound_EbKoXxU")
        public val BetterRouteFound: RouteReplanReason = RouteReplanReason(3)

        /**
         * <p>
         * The calculation of a new route is triggered by periodic refresh of a route.
         * </p>
         */
        @get:JvmName("getRefresh_EbKoXxU")
        public val Refresh: RouteReplanReason = RouteReplanReason(4)

        /**
         * <p>
         * The calculation of a new route is triggered manually by user.
         * </p>
         */
        public val ManuallyUpdated: RouteReplanReason = RouteReplanReason(5)

        /**
         * <p>
         * The calculation of a new route is triggered by language change.
         * </p>
         */
        @get:JvmName("getLanguageChanged_EbKoXxU")
        public val LanguageChanged: RouteReplanReason = RouteReplanReason(6)

        /**
         * <p>
         * The routing information that was provided to us is not valid anymore and needs to be recalculated.
         * </p>
         */
        @get:JvmName("getRouteInvalidated_EbKoXxU")
        public val RouteInvalidated: RouteReplanReason = RouteReplanReason(7)

        /**
         * <p>
         * The calculation of a new route is triggered not by the whole route but calculation of a route for a part of the route.
         * </p>
         */
        @get:JvmName("getIncremental_EbKoXxU")
        public val Incremental: RouteReplanReason = RouteReplanReason(8)
    }
}
