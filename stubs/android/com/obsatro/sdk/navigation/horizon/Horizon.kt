// Stand-in for a missing part of the SDK: the horizon of one subscription as the engine reported it.
package com.obsatro.sdk.navigation.horizon

import com.obsatro.quantity.Distance

/**
 * The vehicle's [positions] on the horizon, likeliest first, and the [paths] by id.
 */
class Horizon(
    val positions: List<Position> = emptyList(),
    val paths: Map<Int, Path> = emptyMap(),
) {
    /**
     * A path branching off [parentPathId] (0 for none) at [offsetOnParentPath]; the engine has
     * searched it at least up to [minimumEndOffset]. Its attributes are grouped by kind.
     */
    class Path(
        val parentPathId: Int,
        val offsetOnParentPath: Distance?,
        val minimumEndOffset: Distance,
        val pathAttributes: Map<AttributeType, PathAttributeData>,
    )

    /**
     * The attributes of one kind along a path, in offset order.
     */
    class PathAttributeData(val attributes: ArrayDeque<AttributeData>)
}
