/*
 * Turns callbacks from a multitouch shove detector into begin, delta and end events on an
 * EventMessenger. Only onShoveBegin asks the ExcludedGestureChecker; when Shove is not allowed it
 * logs and returns false, so the gesture is refused at its start. onShove forwards the detector's
 * pixel delta for each step, and onShoveEnd publishes the end event without further checks.
 */
package com.obsatro.sdk.map.display.common.internal

import com.almeros.android.multitouch.ShoveGestureDetector
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.gesture.GestureType

internal class ShoveGestureListener(
    private val gesturePublisher: EventMessenger,
    private val excludedGestureChecker: ExcludedGestureChecker,
) : ShoveGestureDetector.SimpleOnShoveGestureListener() {

    /**
     * Publishes [ShoveBeginEvent] when the shove gesture is allowed, otherwise rejects the gesture.
     */
    override fun onShoveBegin(detector: ShoveGestureDetector): Boolean {
        if (!excludedGestureChecker.isAllowed(gestureType = GestureType.Shove)) {
            Logger.d(
                tag = TAG,
                message = ShoveBeginFalseLog,
            )
            return false
        }

        Logger.d(
            tag = TAG,
            message = ShoveBeginLogMessage,
        )
        gesturePublisher.publish(ShoveBeginEvent)
        return true
    }

    /**
     * Publishes a [ShoveDeltaEvent] with the [ShoveGestureDetector.getShovePixelsDelta] value.
     */
    override fun onShove(detector: ShoveGestureDetector): Boolean {
        Logger.d(
            tag = TAG,
            message = ShoveLog,
        )

        gesturePublisher.publish(ShoveDeltaEvent(detector.shovePixelsDelta))

        // Returns true so the detector treats the delta as handled.
        return true
    }

    /**
     * Publishes [ShoveEndEvent].
     */
    override fun onShoveEnd(detector: ShoveGestureDetector) {
        Logger.d(
            tag = TAG,
            message = ShoveEndLogMessage,
        )

        gesturePublisher.publish(ShoveEndEvent)
    }

    private companion object {
        /**
         * The class's simple name is used as the log tag for every message here.
         */
        val TAG = ShoveGestureListener::class.java.simpleName
    }
}
