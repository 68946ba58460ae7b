// Stand-in for a missing part of the SDK: a path of a horizon snapshot.
package com.obsatro.sdk.navigation.horizon

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.navigation.horizon.elements.pathgeometry.PathGeometryElement

/**
 * The path [pathId], branching off [parentPathId] (0 for the main path) at [offsetOnParentPath],
 * with its [geometry] and its elements by kind.
 */
data class HorizonPath(
    val pathId: Int,
    val parentPathId: Int,
    val offsetOnParentPath: Distance?,
    private val pathGeometryElements: List<PathGeometryElement>,
    private val horizonElements: Map<HorizonElementType, List<HorizonElement>>,
) {
    val geometry: List<PathGeometryElement> get() = pathGeometryElements

    /** Every element along the path. */
    val elements: List<HorizonElement> = horizonElements.values.flatten()

    /** The elements of the kind [type]. */
    fun getElements(type: HorizonElementType): List<HorizonElement> = horizonElements[type] ?: emptyList()

    /** The elements of the kinds [types], kind after kind. */
    fun getElements(types: List<HorizonElementType>): List<HorizonElement> = types.flatMap { getElements(it) }
}
