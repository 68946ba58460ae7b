/*
 * Builds, only when invoked, a log message for an invalid coordinate region, listing north
 * latitude, west longitude, south latitude, then east longitude.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.maps.display.engine.CoordinateRegion

internal class InvalidCoordinateRegionLog(
    private val region: CoordinateRegion,
) : () -> String {

    override fun invoke(): String = "Invalid coordinateRegion with coordinates: " +
        "${region.northEast.latitude}, " +
        "${region.southWest.longitude}, " +
        "${region.southWest.latitude}, " +
        "${region.northEast.longitude}"
}
