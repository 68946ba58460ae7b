/*
 * Returns a constant log text for a guidance distance-to-maneuver update.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object GuidanceDistanceMessage : () -> String by {
    "handleGuidanceUpdate(): new distance to maneuver"
}
