/*
 * Turns move gesture events into camera updates and, when the gesture ends, hands a capped fling
 * to the inertia handler. Begin marks panning and cancels pending camera updates. Each ongoing
 * event with a nonzero delta shifts the camera with orientation locked, and records an inertia
 * sample when the delta's length exceeds 2. End clears panning and then either cancels pending
 * updates for a short release or starts inertia. Any other event type throws
 * IllegalArgumentException.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.common.screen.PointF
import com.obsatro.sdk.map.display.common.screen.hypot
import com.obsatro.sdk.map.display.gesture.GestureType
import com.obsatro.sdk.map.display.gesture.domain.GestureEvent
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

internal class MoveGestureHandler(
    private val cameraService: CameraService,
    private val inertiaHandler: InertiaHandler,
    scale: Float,
) : ContinuousGestureHandler {

    companion object {
        private val logTag = MoveGestureHandler::class
    }

    private val supportedEventTypes = listOf(
        MoveBeginEvent::class.java,
        MoveOngoingEvent::class.java,
        MoveEndEvent::class.java
    )
    /**
     * Fling speed ceiling, proportional to the scale passed in: 6 900 for scale 1 and 13 800 for
     * scale 2.
     */
    private val inertiaScale = 6_900 * scale

    private var isPanning = false
    override val isHandling: Boolean
        get() = isPanning

    override fun canHandle(event: GestureEvent): Boolean {
        // Compares exact classes, so subclasses of the three event types are not handled.
        return supportedEventTypes.contains(event::class.java)
    }

    override suspend fun handle(event: GestureEvent) {
        when (event) {
            MoveBeginEvent -> {
                Logger.v(logTag, message = MoveStartedLogMessage)
                isPanning = true
                with(cameraService) {
                    checkNotClosed()
                    cameraControl.cancelPendingCameraUpdates()
                }
            }
            is MoveOngoingEvent -> {
                val delta = event.delta
                Logger.v(logTag, message = PanMoveLogMessage(delta))
                if (delta.x != 0f || delta.y != 0f) {
                    if (hypot(delta.x.toDouble(), delta.y.toDouble()) > 2.0) inertiaHandler.addSample(event)
                    val cameraOptions = CameraOptions(positionDelta = delta, shouldLockOrientation = true)
                    cameraService.updateCamera(cameraOptions)
                }
            }
            is MoveEndEvent -> {
                val delta = event.delta
                Logger.v(logTag, message = MoveEndedVelocityLog(delta))
                isPanning = false
                // A release delta shorter than 10 counts as no fling: (6, 7) has a length of about
                // 9.2 and is ignored.
                if (delta.hypot() < 10.0) {
                    Logger.v(logTag, message = FlingIgnoredLog)
                    with(cameraService) {
                        checkNotClosed()
                        cameraControl.cancelPendingCameraUpdates()
                    }
                } else {
                    // make sure we don't exceed max speed of fling
                    val speed = max(abs(delta.x), abs(delta.y))
                    // The factor is never above 0.75. With scale 1, a delta of (9 200, 3 000)
                    // gives 0.75, which becomes (6 900, 2 250). A delta of (20 000, 0) gives
                    // 0.345, which becomes (6 900, 0).
                    val scale = min(inertiaScale / speed, 0.75f)
                    val capped = PointF(delta.x * scale, delta.y * scale)
                    Logger.v(logTag, message = MoveLogMessage(capped))

                    inertiaHandler.start(
                        type = GestureType.Move,
                        options = CameraOptions(positionDelta = capped, shouldLockOrientation = true),
                        endedTimestamp = event.timestamp
                    )
                }
            }
            else -> throw IllegalArgumentException("Invalid event type: ${event.javaClass.name}")
        }
    }
}
