/*
 * Zooms the camera in by two levels, animated, in response to a double click. It first readies the
 * camera service and cancels queued camera updates. It then asks the map converter whether the
 * clicked point resolves to a coordinate, and only then anchors the zoom at that screen point.
 * Finally it passes the update to updateCamera with a 500 ms delay.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.functional.getOrElse
import com.obsatro.sdk.common.functional.map
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.common.screen.Point
import com.obsatro.sdk.map.display.common.screen.ScreenPointResolver
import com.obsatro.sdk.map.display.gesture.domain.DoubleClickGestureEvent
import com.obsatro.sdk.map.display.gesture.domain.GestureEvent
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Handler for [DoubleClickGestureEvent].
 *
 * @property cameraService The camera service.
 * @property mapService The map service.
 */
internal class DoubleClickGestureHandler(
    private val cameraService: CameraService,
    private val mapService: ForwardingMapService,
) : GestureHandler {
    override fun canHandle(event: GestureEvent): Boolean = event is DoubleClickGestureEvent

    @Suppress("CyclomaticComplexMethod")
    override suspend fun handle(event: GestureEvent) {
        Logger.v(logClass, null, GestureHandleLog(event))
        // Called before cameraControl is touched on the next line.
        cameraService.ensureReady()
        cameraService.cameraControl.cancelPendingCameraUpdates()
        // This cast relies on canHandle admitting only DoubleClickGestureEvent. Any other event
        // throws ClassCastException here.
        val point = (event as DoubleClickGestureEvent).point
        // Zoom around the clicked point only when it lies on the map.
        val cameraOptionsUpdate =
            if (!isPointOnMap(point)) {
                CameraOptions(zoomBy = 2.0, animate = true)
            } else {
                val screenPoint = ScreenPointResolver.resolve(point, mapService, cameraService)
                CameraOptions(zoomBy = 2.0, zoomOrigin = screenPoint, animate = true)
            }
        Logger.v(logClass, null, CameraUpdateMessage(point, cameraOptionsUpdate))
        cameraService.updateCamera(cameraOptionsUpdate, delay)
    }

    @Suppress("SwallowedException")
    private suspend fun isPointOnMap(point: Point): Boolean {
        // Any failure from coordinateForPoint counts as off the map, and the error itself is
        // discarded.
        val isPointOnMap =
            mapService.mapConvertersClient
                .coordinateForPoint(point)
                .map {
                    true
                }.getOrElse {
                    false
                }
        Logger.v(logClass, null, ClickOnMapMessage(isPointOnMap))
        return isPointOnMap
    }

    private companion object {
        val logClass = DoubleClickGestureHandler::class
        val delay = 500.toDuration(DurationUnit.MILLISECONDS)
    }
}
