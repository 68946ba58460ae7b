// Stand-in for a missing part of the SDK: why a conversion between the screen and the map failed.
package com.obsatro.sdk.map.display.map

import android.graphics.Point

sealed class PointConversionFailure(val message: String) {
    /** The screen point shows no part of the map. */
    class OutOfMapBoundsFailure(val point: Point) : PointConversionFailure("Point $point is out of the map bounds")
}

sealed class RegionCalculationFailure(val message: String) {
    /** The engine gave a region that is not valid (north, west, south, east). */
    class InternalFailure(north: Double, west: Double, south: Double, east: Double) :
        RegionCalculationFailure("Invalid region $north, $west, $south, $east")
}
