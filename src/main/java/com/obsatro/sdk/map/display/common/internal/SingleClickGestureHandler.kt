/*
 * Responds to single clicks and long presses by first readying the camera and cancelling its
 * pending updates. A single click does nothing further. A long press also zooms in by half a level
 * around the pressed point, animated, with a 500 ms delay.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.gesture.domain.GestureEvent
import com.obsatro.sdk.map.display.gesture.domain.SingleClickGestureEvent
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Handler for [SingleClickGestureEvent] and [LongPressGestureEvent].
 *
 * @property cameraService The camera service.
 */
internal class SingleClickGestureHandler(
    private val cameraService: CameraService,
) : GestureHandler {
    override fun canHandle(event: GestureEvent): Boolean =
        event is SingleClickGestureEvent ||
            event is LongPressGestureEvent

    override suspend fun handle(event: GestureEvent) {
        Logger.v(logClass, null, HandleEventMessage(event))
        cameraService.ensureReady()
        cameraService.cameraControl.cancelPendingCameraUpdates()
        // The smart cast from this check gives access to event.point.
        if (event is LongPressGestureEvent) {
            cameraService.updateCamera(
                CameraOptions(
                    zoomBy = 0.5,
                    zoomOrigin = event.point,
                    animate = true,
                ),
                delay,
            )
        }
    }

    private companion object {
        val logClass = SingleClickGestureHandler::class
        val delay = 500.toDuration(DurationUnit.MILLISECONDS)
    }
}
