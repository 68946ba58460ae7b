// Stand-in for com.almeros.android.multitouch (gesture detectors, not served): a small detector of
// drags, which reports to the SDK's listener the pixels moved and, at the end, the velocity.
package com.almeros.android.multitouch

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.obsatro.sdk.map.gesture.models.MoveGestureInfo
import kotlin.math.hypot

class MoveGestureDetector(context: Context, private val listener: OnMoveGestureListener) {
    interface OnMoveGestureListener {
        /** The focus moved by [MoveGestureInfo.x], [MoveGestureInfo.y] pixels; true takes the move. */
        fun onMove(gestureInfo: MoveGestureInfo): Boolean

        /** A move starts; false ignores it until the fingers are lifted. */
        fun onMoveBegin(): Boolean

        /** The move ended with the velocity in [MoveGestureInfo.x], [MoveGestureInfo.y]. */
        fun onMoveEnd(gestureInfo: MoveGestureInfo)
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var lastTime = 0L
    private var startTime = 0L
    private var velocityX = 0f
    private var velocityY = 0f
    private var tracking = false
    private var moving = false

    /** Pointers being tracked, or 0 between gestures. */
    var pointerCount = 0
        private set

    fun onTouchEvent(event: MotionEvent): Boolean {
        val (x, y) = focus(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                tracking = true
                moving = false
                downX = x
                downY = y
                startTime = event.eventTime
                resetFocus(x, y, event.eventTime)
            }
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> resetFocus(x, y, event.eventTime)
            MotionEvent.ACTION_MOVE -> if (tracking) {
                if (!moving && hypot(x - downX, y - downY) > touchSlop) {
                    moving = listener.onMoveBegin()
                    tracking = moving
                }
                if (moving) {
                    val dx = x - lastX
                    val dy = y - lastY
                    val dt = (event.eventTime - lastTime).coerceAtLeast(1)
                    velocityX = dx * MILLIS_PER_SECOND / dt
                    velocityY = dy * MILLIS_PER_SECOND / dt
                    listener.onMove(MoveGestureInfo(dx, dy))
                }
                resetFocus(x, y, event.eventTime)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (moving) listener.onMoveEnd(MoveGestureInfo(velocityX, velocityY, event.eventTime - startTime))
                interrupt()
            }
        }
        pointerCount = if (tracking) event.pointerCount else 0
        return moving
    }

    /** Stops the move in progress without reporting its end. */
    fun interrupt() {
        tracking = false
        moving = false
        velocityX = 0f
        velocityY = 0f
    }

    private fun resetFocus(x: Float, y: Float, time: Long) {
        lastX = x
        lastY = y
        lastTime = time
    }

    private companion object {
        const val MILLIS_PER_SECOND = 1000f

        /** The mean position of the pointers that stay down. */
        fun focus(event: MotionEvent): Pair<Float, Float> {
            val skip = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
            var sumX = 0f
            var sumY = 0f
            var count = 0
            for (i in 0 until event.pointerCount) {
                if (i == skip) continue
                sumX += event.getX(i)
                sumY += event.getY(i)
                count++
            }
            return if (count == 0) event.x to event.y else sumX / count to sumY / count
        }
    }
}
