/*
 * Maps each protobuf multi-path reset reason to the matching telemetry ResetReason, one to one.
 */
package com.obsatro.sdk.navigation.horizon

import TomTom.NavKit.VehicleHorizon.Telemetry.Protobuf.MppResetOuterClass
import com.obsatro.sdk.telemetry.navigation.horizon.ResetReason

/**
 * As a when expression over an enum this must be exhaustive, so a new protobuf constant fails
 * compilation until it is mapped.
 */
internal fun MppResetOuterClass.TMppResetReason.toResetReason(): ResetReason = when (this) {
    MppResetOuterClass.TMppResetReason.EMapDataCacheReset -> ResetReason.MapDataCacheReset
    MppResetOuterClass.TMppResetReason.EPathStrategyReset -> ResetReason.PathStrategyReset
    MppResetOuterClass.TMppResetReason.ERouteDataStrategyReset -> ResetReason.RouteDataStrategyReset
    MppResetOuterClass.TMppResetReason.EVehiclePositionReset -> ResetReason.VehiclePositionReset
    MppResetOuterClass.TMppResetReason.ERequestedHorizonReset -> ResetReason.RequestedHorizonReset
    MppResetOuterClass.TMppResetReason.EPathDeviationReset -> ResetReason.PathDeviationReset
}
