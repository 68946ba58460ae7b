package com.obsatro.sdk.telemetry.navigation

/**
 * Defines possible reasons for failure in routing attempts within navigation systems.
 *
 * @property DESERIALIZATION_FAILURE Occurs when the system fails to interpret or convert data correctly.
 * @property MAP_MATCHING_FAILURE Indicates issues in accurately matching locations or routes.
 * @property NO_ROUTE_FOUND_FAILURE Triggered when the system cannot find a valid route.
 * @property UNSPECIFIED_FAILURE Represents a general or unknown failure scenario.
 */
public enum class BackToRouteFailedReason {
    /**
     * Entry order fixes each ordinal. UNSPECIFIED_FAILURE covers failures that match none of the
     * specific reasons.
     */
    DESERIALIZATION_FAILURE,
    MAP_MATCHING_FAILURE,
    NO_ROUTE_FOUND_FAILURE,
    UNSPECIFIED_FAILURE,
}
