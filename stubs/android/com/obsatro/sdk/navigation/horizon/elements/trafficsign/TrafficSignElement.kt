// Stand-in for a missing part of the SDK: a traffic sign along a horizon path.
package com.obsatro.sdk.navigation.horizon.elements.trafficsign

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.navigation.horizon.attributes.TrafficSignCategory
import com.obsatro.sdk.navigation.horizon.attributes.TrafficSignLocation

/**
 * A traffic sign from [startOffset] to [endOffset].
 */
data class TrafficSignElement(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    val category: TrafficSignCategory,
    val location: TrafficSignLocation,
) : HorizonElement

/** Traffic signs along horizon paths. */
object TrafficSignElementType : HorizonElementType
