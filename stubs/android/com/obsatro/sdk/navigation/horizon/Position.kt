// Stand-in for a missing part of the SDK: the vehicle's position on a horizon path.
package com.obsatro.sdk.navigation.horizon

import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint

/**
 * The vehicle at [offset] on the path [pathId] at [timestamp] (ms), at [positionCoordinate] heading
 * [heading], map matched or dead reckoned ([pathPositionType]). A negative [horizontalAccuracy] is
 * unknown.
 */
class Position(
    val pathId: Int,
    val offset: Distance,
    val isOnRoad: Boolean,
    val timestamp: Long,
    val positionCoordinate: GeoPoint,
    val horizontalAccuracy: Distance,
    val heading: Angle?,
    val pathPositionType: Type,
) {
    /** How the position was found. */
    @JvmInline
    value class Type private constructor(private val value: Int) {
        companion object {
            val mapMatched = Type(0)
            val softDR = Type(1)
        }
    }
}
