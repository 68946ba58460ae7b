// Stand-in for com.almeros.android.multitouch (gesture detectors, not served): small detectors of
// two-finger gestures: shove (both fingers dragged up or down) and rotate.
package com.almeros.android.multitouch

import android.content.Context
import android.view.MotionEvent
import kotlin.math.abs
import kotlin.math.atan2

class ShoveGestureDetector(context: Context, private val listener: OnShoveGestureListener) {
    interface OnShoveGestureListener {
        fun onShoveBegin(detector: ShoveGestureDetector): Boolean

        fun onShove(detector: ShoveGestureDetector): Boolean

        fun onShoveEnd(detector: ShoveGestureDetector)
    }

    open class SimpleOnShoveGestureListener : OnShoveGestureListener {
        override fun onShoveBegin(detector: ShoveGestureDetector) = true

        override fun onShove(detector: ShoveGestureDetector) = true

        override fun onShoveEnd(detector: ShoveGestureDetector) {}
    }

    private val threshold = context.resources.displayMetrics.density * THRESHOLD_DP
    private var lastY = Float.NaN
    private var total = 0f
    private var active = false

    /** Pixels both fingers moved down (negative: up) since the last report. */
    var shovePixelsDelta = 0f
        private set

    fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount != 2 || event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            if (active) listener.onShoveEnd(this)
            interrupt()
            return false
        }
        val y0 = event.getY(0)
        val y1 = event.getY(1)
        val y = (y0 + y1) / 2
        if (event.actionMasked == MotionEvent.ACTION_MOVE && !lastY.isNaN()) {
            val d0 = y0 - previousY0
            val d1 = y1 - previousY1
            // Both fingers go the same way, as far apart in height as they were.
            if (d0 * d1 > 0) {
                shovePixelsDelta = y - lastY
                total += shovePixelsDelta
                if (!active && abs(total) > threshold) active = listener.onShoveBegin(this)
                if (active) listener.onShove(this)
            }
        }
        previousY0 = y0
        previousY1 = y1
        lastY = y
        return active
    }

    private var previousY0 = 0f
    private var previousY1 = 0f

    fun interrupt() {
        active = false
        lastY = Float.NaN
        total = 0f
        shovePixelsDelta = 0f
    }

    private companion object {
        const val THRESHOLD_DP = 8f
    }
}

class RotateGestureDetector(context: Context, private val listener: OnRotateGestureListener) {
    interface OnRotateGestureListener {
        fun onRotateBegin(detector: RotateGestureDetector): Boolean

        fun onRotate(detector: RotateGestureDetector): Boolean

        fun onRotateEnd(detector: RotateGestureDetector)
    }

    open class SimpleOnRotateGestureListener : OnRotateGestureListener {
        override fun onRotateBegin(detector: RotateGestureDetector) = true

        override fun onRotate(detector: RotateGestureDetector) = true

        override fun onRotateEnd(detector: RotateGestureDetector) {}
    }

    private var lastAngle = Float.NaN
    private var total = 0f
    private var active = false

    /** Degrees the line between the fingers turned since the last report. */
    var rotationDegreesDelta = 0f
        private set

    fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount != 2 || event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            if (active) listener.onRotateEnd(this)
            interrupt()
            return false
        }
        val angle = Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()
        if (event.actionMasked == MotionEvent.ACTION_MOVE && !lastAngle.isNaN()) {
            rotationDegreesDelta = ((angle - lastAngle + 540f) % 360f) - 180f
            total += rotationDegreesDelta
            if (!active && abs(total) > THRESHOLD_DEGREES) active = listener.onRotateBegin(this)
            if (active) listener.onRotate(this)
        }
        lastAngle = angle
        return active
    }

    fun interrupt() {
        active = false
        lastAngle = Float.NaN
        total = 0f
        rotationDegreesDelta = 0f
    }

    private companion object {
        const val THRESHOLD_DEGREES = 10f
    }
}
