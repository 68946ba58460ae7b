// Stand-in for a missing part of the SDK: one attribute of a horizon path.
package com.obsatro.sdk.navigation.horizon

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.attributes.Attribute

/**
 * The attribute [id] of kind [type] on the path [pathId] from [startOffset] to [endOffset], with its
 * [data]; an attribute that is not [available] has no data for that stretch.
 */
data class AttributeData(
    val id: Int,
    val pathId: Int,
    val startOffset: Distance,
    val endOffset: Distance,
    val type: AttributeType,
    val data: Attribute,
    val available: Boolean = true,
)
