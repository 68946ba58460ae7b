// Stand-in for a missing part of the SDK: the polygon parts of the map's API.
package com.obsatro.sdk.map.display.polygon

interface PolygonController {
    fun removePolygons()
}

interface PolygonOverlayController {
    fun removePolygonOverlays()
}
