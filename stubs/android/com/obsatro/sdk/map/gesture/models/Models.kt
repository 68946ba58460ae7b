// Stand-in for a missing part of the SDK: what the map's gesture detectors report.
package com.obsatro.sdk.map.gesture.models

import android.view.MotionEvent
import kotlin.time.Duration

/**
 * A move: while moving, [x] and [y] are the pixels moved since the last report; at the end they
 * are the velocity in pixels per second, and [durationInMillis] is how long the move took.
 */
data class MoveGestureInfo(val x: Float, val y: Float, val durationInMillis: Long = 0)

/**
 * A scale gesture: [scaleFactor] since the last report around the focus [focusX], [focusY];
 * [currentEvent] is the touch event reported; at the end, [inertiaOffsetX] and [inertiaOffsetY]
 * are the focus velocity in pixels per second and [duration] how long the gesture took.
 */
class ScaleGestureInfo(
    val scaleFactor: Double,
    val focusX: Float,
    val focusY: Float,
    val currentEvent: MotionEvent?,
    val inertiaOffsetX: Float = 0f,
    val inertiaOffsetY: Float = 0f,
    val duration: Duration = Duration.ZERO,
)
