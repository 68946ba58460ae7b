package com.obsatro.sdk.telemetry.navigation

/**
 * Reason for route applied, this considers if the route was applied automatically or not.
 */
@JvmInline
value class RouteAppliedReason private constructor(private val value: Int) {

    /**
     * The private constructor means these three are the only instances; equality compares the
     * wrapped Int, so 0, 1 and 2 must stay distinct.
     */
    companion object {

        /** A route was applied but the reason was not passed. */
        val Manual: RouteAppliedReason = RouteAppliedReason(0)

        /** Driver driven the vehicle in an unplanned direction. */
        val DecideBySteering: RouteAppliedReason = RouteAppliedReason(1)

        /** Recalculation was applied automatically. */
        val Automatic: RouteAppliedReason = RouteAppliedReason(2)
    }
}
