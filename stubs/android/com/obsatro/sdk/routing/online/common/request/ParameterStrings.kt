// Stand-in for a missing part of the SDK: how option values are written as query parameters of a routing request.
package com.obsatro.sdk.routing.online.common.request

import com.obsatro.sdk.routing.options.ChargingStopsStrategy
import com.obsatro.sdk.routing.options.RouteInformationMode
import com.obsatro.sdk.routing.options.calculation.ArrivalSidePreference
import com.obsatro.sdk.routing.options.calculation.Hilliness
import com.obsatro.sdk.routing.options.calculation.ReconstructionMode
import com.obsatro.sdk.routing.options.calculation.Windingness
import com.obsatro.sdk.routing.options.guidance.RoadShieldReferences

internal fun Hilliness.toParameterString(): String = when (this) {
    Hilliness.Low -> "low"
    Hilliness.High -> "high"
    else -> "normal"
}

internal fun Windingness.toParameterString(): String = when (this) {
    Windingness.Low -> "low"
    Windingness.High -> "high"
    else -> "normal"
}

internal fun ArrivalSidePreference.toParameterString(): String =
    if (this == ArrivalSidePreference.CurbSide) "curbSide" else "anySide"

internal fun ChargingStopsStrategy.toParameterString(): String =
    if (this == ChargingStopsStrategy.ManualFastest) "manualFastest" else "automaticFastest"

/**
 * Null when no reconstruction mode is set.
 */
internal fun ReconstructionMode?.toParameterString(): String? = when (this) {
    null -> null
    ReconstructionMode.Route -> "route"
    ReconstructionMode.Update -> "update"
    else -> "track"
}

internal fun RoadShieldReferences.toParameterString(): String =
    if (this == RoadShieldReferences.All) "all" else "none"

internal fun RouteInformationMode.toParameterString(): String =
    if (this == RouteInformationMode.FirstIncrement) "firstIncrement" else "complete"
