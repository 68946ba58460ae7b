package com.obsatro.sdk.telemetry.navigation

/**
 * Defines reasons for the removal of a route proposal during navigation.
 *
 * @property PASSED_FORK_POINT The fork point of the proposed route has been passed.
 * @property DEVIATION Occurs on deviation from the route.
 * @property NO_LONGER_BETTER The route is no longer considered better than the current one.
 */
public enum class BetterRouteProposalRemovedReason {
    /**
     * Declaration order fixes ordinal values, so reordering entries changes them for any code
     * relying on ordinal.
     */
    PASSED_FORK_POINT,
    DEVIATION,
    NO_LONGER_BETTER,
}
