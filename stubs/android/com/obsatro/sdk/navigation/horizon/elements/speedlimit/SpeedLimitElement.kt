// Stand-in for a missing part of the SDK: the speed limit along a horizon path.
package com.obsatro.sdk.navigation.horizon.elements.speedlimit

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.location.road.SpeedLimit

/**
 * The speed limit from [startOffset] to [endOffset].
 */
data class SpeedLimitElement(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    val speedLimit: SpeedLimit,
) : HorizonElement

/** Speed limits along horizon paths. */
object SpeedLimitElementType : HorizonElementType
