/*
 * Values for MppResetEvent.reason, each naming the source that triggered the reset.
 */
package com.obsatro.sdk.telemetry.navigation.horizon

/**
 * Mpp reset reason telemetry.
 */
enum class ResetReason {
    MapDataCacheReset,
    PathStrategyReset,
    RouteDataStrategyReset,
    VehiclePositionReset,
    RequestedHorizonReset,
    PathDeviationReset,
}
