package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.screen.PointF
import com.obsatro.sdk.map.display.gesture.GestureType
import com.obsatro.sdk.map.gesture.ScaleGestureListener
import com.obsatro.sdk.map.gesture.models.ScaleGestureInfo

/**
 * Publishes scale gestures to the gesture event publisher.
 * A scale gesture is only started when quick scale is allowed by the excluded gesture checker.
 */
internal class ScaleGesturePublisher(
    private val gesturePublisher: EventMessenger,
    private val excludedGestureChecker: ExcludedGestureChecker,
) : ScaleGestureListener {
    /**
     * Handle the scale gesture.
     *
     * @param gestureInfo the scale gesture info
     * @return always true
     */
    override fun onScale(gestureInfo: ScaleGestureInfo): Boolean {
        // Logged before the null check, so each callback is logged even when nothing is published.
        Logger.d(logClass, null, OnScaleMessage(gestureInfo))
        // Progress is published only when a current motion event is present. The method still
        // returns true, so the gesture is not dropped.
        gestureInfo.currentEvent?.let {
            val scaleOngoingGestureEvent = QuickScaleGestureEvent(gestureInfo.scaleFactor)
            gesturePublisher.publish(scaleOngoingGestureEvent)
        }
        return true
    }

    /**
     * Handle the scale gesture begin.
     *
     * @param gestureInfo the scale gesture info
     * @return true if the gesture was handled, false otherwise
     */
    override fun onScaleBegin(gestureInfo: ScaleGestureInfo): Boolean {
        // Quick scale is rejected (false) when the checker excludes it or there is no current
        // event. Then no start event is published.
        return if (excludedGestureChecker.isAllowed(GestureType.QuickScale) &&
            gestureInfo.currentEvent != null
        ) {
            // Double-tap and move detectors, if present, are interrupted before the start event is
            // published.
            excludedGestureChecker.detectorFor(GestureType.DoubleTap)?.interrupt()
            excludedGestureChecker.detectorFor(GestureType.Move)?.interrupt()
            val pointF = PointF(gestureInfo.focusX, gestureInfo.focusY)
            val data = QuickScaleStartedEvent(pointF)
            gesturePublisher.publish(data)
            Logger.d(logClass, null, OnScaleBeginLogMessage(gestureInfo))
            true
        } else {
            Logger.d(logClass, null, OnScaleBeginFalseMessage)
            false
        }
    }

    /**
     * Handle the scale gesture end.
     *
     * @param gestureInfo the scale gesture info
     */
    override fun onScaleEnd(gestureInfo: ScaleGestureInfo) {
        Logger.d(logClass, null, OnScaleEndLogMessage(gestureInfo))
        with(gestureInfo) {
            // The end event is published without checking the checker or the current event. It
            // carries the final factor, inertia offsets and duration.
            val data = ScaleEndedGestureEvent(
                scaleFactor = scaleFactor,
                inertialOffsetX = inertiaOffsetX,
                inertialOffsetY = inertiaOffsetY,
                focalPoint = PointF(focusX, focusY),
                duration = duration,
            )
            gesturePublisher.publish(data)
        }
    }

    private companion object {
        private val logClass = ScaleGesturePublisher::class
    }
}
