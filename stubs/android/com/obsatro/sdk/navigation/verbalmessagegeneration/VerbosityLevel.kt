// Stand-in for a missing part of the SDK: how much announcement texts say.
package com.obsatro.sdk.navigation.verbalmessagegeneration

/**
 * Comprehensive texts name roads and signs, compact texts only the maneuver and distance.
 */
public enum class VerbosityLevel {
    Comprehensive,
    Compact,
}
