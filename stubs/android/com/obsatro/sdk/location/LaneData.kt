// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.LaneData.
package com.obsatro.sdk.location

import com.obsatro.quantity.Angle

/**
 * Where the vehicle is in its lane and how sure that is.
 */
public data class LaneData(
    val position: GeoPoint,
    val course: Angle,
    val accurateLevel: LanePositionAccuracyLevel,
)
