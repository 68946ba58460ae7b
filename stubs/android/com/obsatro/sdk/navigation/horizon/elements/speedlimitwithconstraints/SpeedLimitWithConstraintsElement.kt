// Stand-in for a missing part of the SDK: the speed limits with their conditions along a horizon path.
package com.obsatro.sdk.navigation.horizon.elements.speedlimitwithconstraints

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.location.road.SpeedLimitWithConstraints

/**
 * The speed limits with their conditions from [startOffset] to [endOffset].
 */
data class SpeedLimitWithConstraintsElement(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    val speedLimitsWithConstraints: List<SpeedLimitWithConstraints>,
) : HorizonElement

/** Speed limits with their conditions along horizon paths. */
object SpeedLimitWithConstraintsElementType : HorizonElementType
