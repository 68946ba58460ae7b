// Stand-in for a missing part of the SDK: polygons and polygon overlays as the map's services keep them.
package com.obsatro.sdk.map.display.polygon.domain

import com.obsatro.sdk.common.event.Event

interface PolygonEvent : Event

/** Draws polygons on the map. */
interface PolygonClient {
    fun clear()
}

/** Draws polygon overlays (areas of the map's own data) on the map. */
interface PolygonOverlayClient {
    fun clear()
}
