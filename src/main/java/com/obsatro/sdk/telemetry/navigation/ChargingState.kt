package com.obsatro.sdk.telemetry.navigation

/**
 * Indicates the status of a battery charging session.
 *
 * @property CHARGING_STARTED The charging session has started.
 * @property CHARGING_ENDED The charging session has concluded.
 */
public enum class ChargingState {
    /**
     * Only session start and end are modelled; there is no in-progress state.
     */
    CHARGING_STARTED,
    CHARGING_ENDED,
}
