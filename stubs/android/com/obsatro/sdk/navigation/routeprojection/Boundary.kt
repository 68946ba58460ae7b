// Stand-in for a missing part of the SDK: how a projected route section begins or ends.
package com.obsatro.sdk.navigation.routeprojection

/**
 * Whether a projected section ends on the map or runs off it.
 */
public enum class Boundary {
    Normal,
    OffMap,
}
