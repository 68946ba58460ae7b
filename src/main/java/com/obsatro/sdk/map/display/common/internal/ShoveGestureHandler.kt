/*
 * Turns shove gestures into camera zoom changes. A begin event marks the shove as active, each
 * delta is passed to the inertia handler and applied as an animated zoom, and an end event clears
 * the flag. Callers check canHandle and then pass each event to handle in order; isHandling
 * reports whether a shove is in progress.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.gesture.domain.GestureEvent
import kotlin.math.pow

internal class ShoveGestureHandler(
    private val cameraService: CameraService,
    private val inertiaHandler: InertiaHandler
) : ContinuousGestureHandler {
    companion object {
        private val logger = ShoveGestureHandler::class
    }

    private var shoveActive = false
    override val isHandling get() = shoveActive

    private val shoveEventTypes: List<Class<*>> = listOf(
        ShoveBeginEvent::class.java,
        ShoveDeltaEvent::class.java,
        ShoveEndEvent::class.java
    )

    override fun canHandle(event: GestureEvent): Boolean {
        // Only exact classes match, so a subclass of one of the three event types is rejected.
        return event::class.java in shoveEventTypes
    }

    /**
     * Throws for any other event, so callers must check canHandle first.
     */
    override suspend fun handle(event: GestureEvent) {
        when (event) {
            ShoveBeginEvent -> {
                Logger.v(logger, null, ShoveStartLog)
                shoveActive = true
            }

            is ShoveDeltaEvent -> {
                Logger.v(logger, null, ShoveOngoingLog(event))
                inertiaHandler.addSample(event)
                // scaled and inverted shove delta applied to the camera
                val zoom = event.delta * -0.15
                val options = CameraOptions(zoomBy = 2.0.pow(zoom), animate = true)
                cameraService.updateCamera(options, null)
            }

            ShoveEndEvent -> {
                Logger.v(logger, null, HandleShoveEndedMessage)
                shoveActive = false
            }

            else -> throw IllegalArgumentException(
                "Invalid event type: ${event::class.java.name}",
            )
        }
    }
}
