// Stand-in for a missing part of the SDK: a point of the geometry along a horizon path.
package com.obsatro.sdk.navigation.horizon.elements.pathgeometry

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.location.GeoPoint

/**
 * A point of the geometry from [startOffset] to [endOffset].
 */
data class PathGeometryElement(
    override val id: Int,
    override val pathId: Int,
    override val startOffset: Distance,
    override val endOffset: Distance,
    val coordinate: GeoPoint,
    val altitude: Distance? = null,
) : HorizonElement

/** The geometry of horizon paths. */
object PathGeometryElementType : HorizonElementType
