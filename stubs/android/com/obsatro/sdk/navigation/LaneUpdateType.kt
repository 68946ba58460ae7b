// Stand-in for a missing part of the SDK: the kind of change of the full lane guidance.
package com.obsatro.sdk.navigation

/**
 * Whether a lane guidance scenario starts or ends.
 */
public enum class LaneUpdateType {
    ScenarioStart,
    ScenarioEnd,
}
