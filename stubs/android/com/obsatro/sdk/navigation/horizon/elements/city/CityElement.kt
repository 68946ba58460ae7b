// Stand-in for a missing part of the SDK: the city along a horizon path.
package com.obsatro.sdk.navigation.horizon.elements.city

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType

/**
 * The city from [startOffset] to [endOffset].
 */
data class CityElement(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    val name: String,
) : HorizonElement

/** Cities along horizon paths. */
object CityElementType : HorizonElementType
