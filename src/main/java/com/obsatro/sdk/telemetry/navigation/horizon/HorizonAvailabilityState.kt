package com.obsatro.sdk.telemetry.navigation.horizon

/**
 * HorizonAvailability telemetry.
 */
enum class HorizonAvailabilityState { UNKNOWN_AVAILABILITY_STATE, UNAVAILABLE, AVAILABLE }
