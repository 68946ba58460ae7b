/*
 * Builds, only when invoked, a log message for a coordinateForPoint call that gave no result,
 * naming the screen point and the rejected coordinate.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.maps.display.engine.Coordinate
import com.obsatro.sdk.maps.display.engine.Point

internal class CoordinateForPointLog(
    private val point: Point,
    private val coordinate: Coordinate,
) : () -> String {

    @Suppress("StringLiteralDuplication")
    override fun invoke(): String = "coordinateForPoint($point) -> " +
        " null Invalid map coordinates[${coordinate.latitude}, ${coordinate.longitude}"
}
