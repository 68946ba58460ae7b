// Stand-in for a missing part of the SDK: the map's own gesture detectors, built on the platform's
// (scale, with quick scale; double tap) and a detector of taps with two fingers.
package com.obsatro.sdk.map.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.obsatro.sdk.map.gesture.models.ScaleGestureInfo
import kotlin.math.hypot
import kotlin.time.Duration.Companion.milliseconds

/** Pinching, or a double tap held and dragged (quick scale). */
class ScaleGestureDetector(context: Context, private val listener: ScaleGestureListener) {
    private var startTime = 0L
    private var lastTime = 0L
    private var lastFocusX = 0f
    private var lastFocusY = 0f
    private var velocityX = 0f
    private var velocityY = 0f
    private var currentEvent: MotionEvent? = null

    private val detector = android.view.ScaleGestureDetector(
        context,
        object : android.view.ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleBegin(detector: android.view.ScaleGestureDetector): Boolean {
                startTime = detector.eventTime
                track(detector)
                return listener.onScaleBegin(info(detector))
            }

            override fun onScale(detector: android.view.ScaleGestureDetector): Boolean {
                track(detector)
                return listener.onScale(info(detector))
            }

            override fun onScaleEnd(detector: android.view.ScaleGestureDetector) {
                listener.onScaleEnd(
                    ScaleGestureInfo(
                        detector.scaleFactor.toDouble(), detector.focusX, detector.focusY, currentEvent,
                        velocityX, velocityY, (detector.eventTime - startTime).milliseconds,
                    ),
                )
            }
        },
    ).apply { isQuickScaleEnabled = true }

    private fun info(detector: android.view.ScaleGestureDetector) =
        ScaleGestureInfo(detector.scaleFactor.toDouble(), detector.focusX, detector.focusY, currentEvent)

    private fun track(detector: android.view.ScaleGestureDetector) {
        val dt = (detector.eventTime - lastTime).coerceAtLeast(1)
        if (lastTime != 0L) {
            velocityX = (detector.focusX - lastFocusX) * 1000f / dt
            velocityY = (detector.focusY - lastFocusY) * 1000f / dt
        }
        lastTime = detector.eventTime
        lastFocusX = detector.focusX
        lastFocusY = detector.focusY
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        currentEvent = event
        if (event.actionMasked == MotionEvent.ACTION_DOWN) lastTime = 0L
        return detector.onTouchEvent(event)
    }
}

/** Double taps, reported with the pixel of the second tap. */
class DoubleTapDetector(context: Context, private val listener: DoubleTapListener) {
    private val detector = GestureDetector(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                listener.onDoubleTap(e.x.toInt(), e.y.toInt())
                return true
            }
        },
    ).apply { setIsLongpressEnabled(false) }

    private var interrupted = false

    fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) interrupted = false
        return !interrupted && detector.onTouchEvent(event)
    }

    /** Ignores the rest of the gesture in progress, e.g. when it becomes a quick scale. */
    fun interrupt() {
        interrupted = true
    }
}

/** Quick taps with two fingers, reported with the pixel between them. */
class MultiFingerTapDetector(context: Context, private val onTap: (Int, Int) -> Unit) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val tapTimeout = ViewConfiguration.getTapTimeout() * 2L
    private var downTime = 0L
    private var startX = 0f
    private var startY = 0f
    private var candidate = false

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> candidate = false
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                candidate = true
                downTime = event.eventTime
                startX = (event.getX(0) + event.getX(1)) / 2
                startY = (event.getY(0) + event.getY(1)) / 2
            } else {
                candidate = false
            }
            MotionEvent.ACTION_MOVE -> if (candidate && event.pointerCount == 2) {
                val x = (event.getX(0) + event.getX(1)) / 2
                val y = (event.getY(0) + event.getY(1)) / 2
                if (hypot(x - startX, y - startY) > touchSlop) candidate = false
            }
            MotionEvent.ACTION_POINTER_UP -> if (candidate) {
                candidate = false
                if (event.eventTime - downTime <= tapTimeout) {
                    onTap(startX.toInt(), startY.toInt())
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> candidate = false
        }
        return false
    }
}
