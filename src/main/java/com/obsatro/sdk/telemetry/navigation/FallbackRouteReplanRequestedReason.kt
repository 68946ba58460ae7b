/*
 * Reasons a fallback route replan may be requested, as carried by
 * FallbackRouteReplanRequestedEvent.
 */
package com.obsatro.sdk.telemetry.navigation

public enum class FallbackRouteReplanRequestedReason {
    ETA_DEVIATED,

    OUT_OF_RANGE,

    DATA_SOURCE_SWITCHED
}
