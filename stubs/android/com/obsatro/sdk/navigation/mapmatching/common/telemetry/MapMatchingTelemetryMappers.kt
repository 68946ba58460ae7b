// Stand-in for a missing part of the SDK: the conversions MapMatcherTelemetryDecorator makes to
// report a map matching jump.
package com.obsatro.sdk.navigation.mapmatching.common.telemetry

import com.obsatro.sdk.location.road.RoadProperties
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult
import com.obsatro.sdk.navigation.mapmatching.common.InputProcessorType
import com.obsatro.sdk.navigation.mapmatching.common.MatcherType
import com.obsatro.sdk.telemetry.mapmatching.MapMatchingResultInfo
import com.obsatro.sdk.telemetry.mapmatching.NavigationState
import com.obsatro.sdk.telemetry.mapmatching.SensorsSmootherType
import com.obsatro.sdk.telemetry.mapmatching.MatcherType as TelemetryMatcherType

internal fun getRoadProperties(navigationSnapshot: NavigationSnapshot): RoadProperties? =
    navigationSnapshot.locationSnapshot.locationContext.road

internal fun MapMatchingResult.toMapMatchingResultInfo(): MapMatchingResultInfo =
    MapMatchingResultInfo(matchedLocation.location.position, rawLocation.position, matchedLocation.isOnRoad)

internal fun NavigationSnapshot.toNavigationState(): NavigationState =
    if (tripSnapshot == null) NavigationState.FREE_DRIVING else NavigationState.ROUTE_FOLLOWING

internal fun MatcherType?.toMatcherType(): TelemetryMatcherType =
    TelemetryMatcherType.valueOf((this ?: MatcherType.UNKNOWN).name)

internal fun InputProcessorType?.toInputProcessor(): SensorsSmootherType =
    SensorsSmootherType.valueOf((this ?: InputProcessorType.UNKNOWN).name)
