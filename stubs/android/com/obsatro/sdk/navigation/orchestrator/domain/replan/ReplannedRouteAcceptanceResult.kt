// Stand-in for a missing part of the SDK: the verdict on a replanned route.
package com.obsatro.sdk.navigation.orchestrator.domain.replan

/**
 * Whether a replanned route was accepted, and if not, why.
 */
public sealed class ReplannedRouteAcceptanceResult {
    /** The replanned route may replace the active route. */
    public object Accepted : ReplannedRouteAcceptanceResult()

    /** The replanned route is dropped, for [reason] when one is known. */
    public class Rejected internal constructor(
        internal val reason: RouteRejectedReason? = null,
    ) : ReplannedRouteAcceptanceResult()
}
