// Stand-in for a missing part of the SDK: something found along a horizon path, and its kinds.
package com.obsatro.sdk.navigation.horizon.elements

import com.obsatro.quantity.Distance

/**
 * An element [id] on the path [pathId] from [startOffset] to [endOffset].
 */
interface HorizonElement {
    val id: Int
    val pathId: Int
    val startOffset: Distance
    val endOffset: Distance
}

/**
 * A kind of horizon element; options name the kinds a horizon holds, and paths list their
 * elements by kind.
 */
interface HorizonElementType
