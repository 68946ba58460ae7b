// Stand-in for a missing part of the SDK: a traffic light along a horizon path.
package com.obsatro.sdk.navigation.horizon.elements.trafficlight

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType

/**
 * A traffic light from [startOffset] to [endOffset].
 */
data class TrafficLightElement(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
) : HorizonElement

/** Traffic lights along horizon paths. */
object TrafficLightElementType : HorizonElementType
