/*
 * Turns move-gesture detector callbacks into MoveBeginEvent, MoveOngoingEvent and MoveEndEvent
 * messages on the shared EventMessenger. The begin and ongoing callbacks first ask
 * ExcludedGestureChecker whether GestureType.Move is allowed, and when it is not they return false
 * without publishing. The end callback publishes in all cases, carrying the end velocity and the
 * duration in milliseconds.
 */
package com.obsatro.sdk.map.display.common.internal

import com.almeros.android.multitouch.MoveGestureDetector
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.screen.PointF
import com.obsatro.sdk.map.display.gesture.GestureType
import com.obsatro.sdk.map.gesture.models.MoveGestureInfo

class MoveGestureListener(
    private val gesturePublisher: EventMessenger,
    private val excludedGestureChecker: ExcludedGestureChecker,
) : MoveGestureDetector.OnMoveGestureListener {
    companion object {
        private val logTag = MoveGestureListener::class
    }

    /**
     * A move is published and consumed only when the checker allows GestureType.Move. Otherwise
     * false is returned and nothing is published.
     */
    override fun onMove(gestureInfo: MoveGestureInfo): Boolean {
        // The first two components of MoveGestureInfo are read as the x and y velocities and are
        // published together as one PointF.
        val (velocityX, velocityY) = gestureInfo
        if (!excludedGestureChecker.isAllowed(GestureType.Move)) {
            Logger.d(logTag, message = MoveGestureLogMessage(velocityX, velocityY))
            return false
        }
        Logger.d(logTag, message = OnMoveLogMessage(velocityX, velocityY))
        gesturePublisher.publish(MoveOngoingEvent(PointF(velocityX, velocityY)))
        return true
    }

    /**
     * Uses the same check as onMove at the start of the gesture; the returned boolean is what the
     * detector receives.
     */
    override fun onMoveBegin(): Boolean {
        if (!excludedGestureChecker.isAllowed(GestureType.Move)) {
            Logger.d(logTag, message = OnMoveBeginRejectedMessage.instance)
            return false
        }
        Logger.d(logTag, message = OnMoveBeginMessage)
        gesturePublisher.publish(MoveBeginEvent)
        return true
    }

    /**
     * No checker is consulted here, so MoveEndEvent is published whenever the detector calls this
     * method, with the velocity as a PointF and the duration taken as the third component.
     */
    override fun onMoveEnd(gestureInfo: MoveGestureInfo) {
        val (velocityX, velocityY, durationInMillis) = gestureInfo
        Logger.d(logTag) { "onMoveEnd(velocityX=$velocityX, velocityY=$velocityY)" }
        gesturePublisher.publish(MoveEndEvent(PointF(velocityX, velocityY), durationInMillis))
    }
}
