// Stand-in for a missing part of the SDK: the telemetry event posted when the map matcher jumps
// from one matched path to another.
package com.obsatro.sdk.telemetry.mapmatching

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.road.RoadProperties
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event

/**
 * The map matcher left the path it was following.
 *
 * @property timestamp When the jump was seen, in milliseconds since the epoch.
 * @property jumpDistance How far the matched location moved in the jump.
 * @property previousResults The matches before the jump.
 * @property distanceSinceLastJump Distance driven since the previous jump.
 * @property timeSinceLastJump Milliseconds since the previous jump.
 * @property matcherType The matcher in use.
 * @property sensorsSmootherType The input processor in use.
 * @property roadProperties The road the location was matched to, when known.
 * @property navigationState Whether a route was being followed.
 */
public data class MapMatchingJumpEvent(
    val timestamp: Long,
    val jumpDistance: Distance,
    val previousResults: List<MapMatchingResultInfo>,
    val distanceSinceLastJump: Distance,
    val timeSinceLastJump: Long,
    val matcherType: MatcherType,
    val sensorsSmootherType: SensorsSmootherType,
    val roadProperties: RoadProperties?,
    val navigationState: NavigationState,
) : Event() {
    override val minRequiredConsent: Consent = Consent.anonymized
}
