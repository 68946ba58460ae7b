// Stand-in for a missing part of the SDK: a map matching result as the telemetry reports it.
package com.obsatro.sdk.telemetry.mapmatching

import com.obsatro.sdk.location.GeoPoint

/**
 * @property matchedPosition Where the location was matched.
 * @property rawPosition The location before matching.
 * @property isOnRoad Whether the match lies on a road.
 */
public data class MapMatchingResultInfo(
    val matchedPosition: GeoPoint,
    val rawPosition: GeoPoint,
    val isOnRoad: Boolean,
)
