/*
 * Turns quick scale gesture events into camera zoom updates and, at gesture end, into an inertial
 * zoom. A started event sets the scaling flag and stores the focal point. Each update event zooms
 * the camera by its factor and records an inertia sample. The ended event clears the flag and may
 * start inertia.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.common.screen.Point
import com.obsatro.sdk.map.display.common.screen.toPoint
import com.obsatro.sdk.map.display.gesture.GestureType
import com.obsatro.sdk.map.display.gesture.domain.GestureEvent
import kotlin.math.hypot

internal class QuickScaleGestureHandler(
    private val cameraService: CameraService,
    private val inertiaHandler: InertiaHandler,
    private val flingThreshold: Int,
) : GestureHandler {

    private var scaling: Boolean = false

    val isScaling: Boolean
        get() = scaling

    private val handledEventTypes: List<Class<*>> =
        listOf(
            QuickScaleStartedEvent::class.java,
            QuickScaleGestureEvent::class.java,
            ScaleEndedGestureEvent::class.java,
        )

    override fun canHandle(event: GestureEvent): Boolean {
        // Matches exact classes only, so a subclass of a listed event is not handled.
        return handledEventTypes.contains(event::class.java)
    }

    override suspend fun handle(event: GestureEvent) {
        when (event) {
            is QuickScaleStartedEvent -> {
                val focalPoint = event.focalPoint.toPoint()
                Logger.v(logTag) { "onQuickScaleBegin(focalPoint = $focalPoint)" }
                scaling = true
                // Kept for later zoom options, which use it only when the current zoom is above 2.
                this.focalPoint = focalPoint
            }

            is QuickScaleGestureEvent -> {
                val scaleFactor = event.scaleFactor
                val zoomOptions = createZoomOptions(scaleFactor)
                Logger.v(logTag, null, QuickScaleLogMessage(scaleFactor, this))
                cameraService.updateCamera(zoomOptions, null)
                // Inertia samples are recorded only for update events, never for the start or end
                // events.
                inertiaHandler.addSample(event)
            }

            is ScaleEndedGestureEvent -> {
                val scaleFactor = event.scaleFactor
                val velocityX = event.inertialOffsetX
                val velocityY = event.inertialOffsetY
                val durationSinceGestureStart = event.duration.inWholeMilliseconds
                // Cleared before the threshold test, so scaling ends whether or not inertia
                // starts.
                scaling = false
                // Speed is the length of the offset vector, e.g. offsets (30, 40) give 50, below a
                // threshold of 60.
                val velocity = hypot(velocityX.toDouble(), velocityY.toDouble()).toFloat()
                if (velocity < flingThreshold) {
                    Logger.v(logTag, null, QuickScaleThresholdMessage.instance)
                } else {
                    // Clamps the factor so one fling zooms by at most 4x in or 0.25x out, e.g. 6.0
                    // becomes 4.0.
                    val scale = scaleFactor.coerceIn(0.25, 4.0)
                    val cameraOptions = createZoomOptions(scale)
                    Logger.v(logTag, null, QuickScaleMessage(scale, this))
                    inertiaHandler.start(
                        type = GestureType.QuickScale,
                        options = cameraOptions,
                        endedTimestamp = durationSinceGestureStart,
                    )
                }
            }
        }
    }

    fun createZoomOptions(scaleFactor: Double): CameraOptions {
        // Above zoom 2 the zoom is centred on the stored focal point. At zoom 2 or below it
        // carries no zoom origin.
        return if (cameraService.currentCamera().zoom > 2) {
            CameraOptions(zoomBy = scaleFactor, zoomOrigin = focalPoint, animate = true)
        } else {
            CameraOptions(zoomBy = scaleFactor, animate = true)
        }
    }

    /**
     * Stays (0, 0) until a QuickScaleStartedEvent sets it.
     */
    var focalPoint: Point = Point(0, 0)

    companion object {
        private val logTag = QuickScaleGestureHandler::class
    }
}
