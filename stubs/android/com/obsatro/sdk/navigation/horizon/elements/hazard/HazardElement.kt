// Stand-in for a missing part of the SDK: a hazard along a horizon path.
package com.obsatro.sdk.navigation.horizon.elements.hazard

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.hazards.model.Hazard

/**
 * A hazard from [startOffset] to [endOffset].
 */
data class HazardElement(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    val hazard: Hazard,
) : HorizonElement

/** Hazards along horizon paths. */
object HazardElementType : HorizonElementType
