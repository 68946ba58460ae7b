// Stand-in for a missing part of the SDK: a low emission zone along a horizon path.
package com.obsatro.sdk.navigation.horizon.elements.lowemissionzone

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType

/**
 * A low emission zone from [startOffset] to [endOffset].
 */
data class LowEmissionZoneElement(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
) : HorizonElement

/** Low emission zones along horizon paths. */
object LowEmissionZoneElementType : HorizonElementType
