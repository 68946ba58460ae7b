package com.obsatro.sdk.map.display.common.internal

import android.view.GestureDetector
import android.view.MotionEvent
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.screen.Point
import com.obsatro.sdk.map.display.gesture.GestureType
import com.obsatro.sdk.map.display.gesture.domain.LongClickGestureEvent
import com.obsatro.sdk.map.display.gesture.domain.SingleClickGestureEvent

/**
 * [GestureDetector.SimpleOnGestureListener] implementation for [GestureDetector] which publishes
 * relevant gesture events to the [gestureEventPublisher].
 *
 * @param gestureEventPublisher [EventMessenger] for gesture events.
 * @param excludedGestureChecker Checker of the allowed gestures.
 */
internal class MapSimpleGestureListener(
    private val gestureEventPublisher: EventMessenger,
    private val excludedGestureChecker: ExcludedGestureChecker,
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Long press is the only gesture here gated by the checker. When it is excluded, nothing is
     * published.
     */
    override fun onLongPress(e: MotionEvent) {
        if (!excludedGestureChecker.isAllowed(GestureType.LongPress)) {
            Logger.d(logClass, null, LongPressIgnoredMessage)
            return
        }
        Logger.d(logClass, null, OnLongPressLogMessage(e))
        // Coordinates are truncated toward zero to whole pixels, e.g. x 12.8 gives 12.
        gestureEventPublisher.publish(
            LongClickGestureEvent(Point(e.x.toInt(), e.y.toInt())),
        )
    }

    /**
     * Called only after the double-tap timeout passes without a second tap, so single clicks
     * arrive delayed. This is not gated by the checker.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        Logger.d(logClass, null, OnSingleTapLogMessage(e))
        gestureEventPublisher.publish(
            SingleClickGestureEvent(Point(e.x.toInt(), e.y.toInt())),
        )
        // Return true to handle the event
        return true
    }

    /**
     * If this returned false, a caller that forwards the detector's result would not claim the
     * down event, and later events of the gesture could be lost.
     */
    override fun onDown(e: MotionEvent): Boolean {
        // Return true to indicate that the event was handled
        return true
    }

    private companion object {
        val logClass = MapSimpleGestureListener::class
    }
}
