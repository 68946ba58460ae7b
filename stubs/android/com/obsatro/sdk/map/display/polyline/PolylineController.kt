// Stand-in for a missing part of the SDK: the polyline part of the map's API.
package com.obsatro.sdk.map.display.polyline

interface PolylineController {
    fun removePolylines()
}
