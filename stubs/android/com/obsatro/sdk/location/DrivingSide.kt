// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.DrivingSide.
package com.obsatro.sdk.location

/**
 * The side of the road that traffic keeps to.
 */
public enum class DrivingSide {
    LEFT,
    RIGHT,
}
