/*
 * Receives raw double-tap pixel coordinates from the map and republishes them as a
 * DoubleClickGestureEvent on the event messenger, unless the exclusion checker disallows double
 * taps.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.screen.Point
import com.obsatro.sdk.map.display.gesture.GestureType
import com.obsatro.sdk.map.display.gesture.domain.DoubleClickGestureEvent
import com.obsatro.sdk.map.gesture.DoubleTapListener

internal class DoubleTapGestureForwarder(
    private val gestureEventPublisher: EventMessenger,
    private val excludedGestureChecker: ExcludedGestureChecker,
) : DoubleTapListener {
    companion object {
        private val logger = DoubleTapGestureForwarder::class
    }

    override fun onDoubleTap(touchX: Int, touchY: Int) {
        // When double taps are excluded, the tap is only logged and nothing is published.
        if (!excludedGestureChecker.isAllowed(GestureType.DoubleTap)) {
            Logger.d(logger, null, DoubleTapExcludedMessage)
            return
        }
        Logger.d(logger, null, DoubleTapEventMessage(touchX, touchY))
        // The integer coordinates pass through unchanged, so a tap at (120, 340) becomes
        // Point(120, 340).
        val point = Point(touchX, touchY)
        gestureEventPublisher.publish(message = DoubleClickGestureEvent(point))
    }
}
