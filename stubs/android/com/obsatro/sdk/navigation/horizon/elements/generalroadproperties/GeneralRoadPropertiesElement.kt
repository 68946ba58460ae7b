// Stand-in for a missing part of the SDK: the road properties along a horizon path.
package com.obsatro.sdk.navigation.horizon.elements.generalroadproperties

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.location.road.RoadProperties

/**
 * The road properties from [startOffset] to [endOffset].
 */
data class GeneralRoadPropertiesElement(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    val roadProperties: RoadProperties,
) : HorizonElement

/** Road properties along horizon paths. */
object GeneralRoadPropertiesElementType : HorizonElementType
