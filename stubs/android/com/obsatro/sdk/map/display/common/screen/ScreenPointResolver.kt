// Stand-in for a missing part of the SDK: finds the screen point that a gesture acts around.
package com.obsatro.sdk.map.display.common.screen

import com.obsatro.sdk.map.display.common.internal.CameraService
import com.obsatro.sdk.map.display.common.internal.ForwardingMapService

internal object ScreenPointResolver {
    /** The point, kept inside the map's viewport so that the camera can zoom around it. */
    suspend fun resolve(point: Point, mapService: ForwardingMapService, cameraService: CameraService): Point {
        cameraService.ensureReady()
        val viewport = mapService.getViewport()
        return Point(
            point.x.coerceIn(viewport.topLeft.x, viewport.bottomRight.x),
            point.y.coerceIn(viewport.topLeft.y, viewport.bottomRight.y),
        )
    }
}
