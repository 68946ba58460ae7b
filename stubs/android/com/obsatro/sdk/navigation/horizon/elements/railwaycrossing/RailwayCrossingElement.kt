// Stand-in for a missing part of the SDK: a railway crossing along a horizon path.
package com.obsatro.sdk.navigation.horizon.elements.railwaycrossing

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.navigation.horizon.attributes.RailwayCrossingAttribute

/**
 * A railway crossing from [startOffset] to [endOffset].
 */
data class RailwayCrossingElement(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    val type: RailwayCrossingAttribute.RailwayCrossingType,
) : HorizonElement

/** Railway crossings along horizon paths. */
object RailwayCrossingElementType : HorizonElementType
