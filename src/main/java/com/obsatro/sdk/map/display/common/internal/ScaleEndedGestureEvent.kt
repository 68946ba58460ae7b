package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.common.screen.PointF
import com.obsatro.sdk.map.display.gesture.domain.GestureEvent
import kotlin.time.Duration

/**
 * Represents a scale ended gesture event.
 *
 * @property scaleFactor the multiplying scale factor.
 * @property inertialOffsetX horizontal component of the inertia vector.
 * @property inertialOffsetY vertical component of the inertia vector.
 * @property focalPoint the focal point of the scale gesture.
 * @property duration the duration associated with the event.
 */
internal data class ScaleEndedGestureEvent(
    val scaleFactor: Double,
    val inertialOffsetX: Float,
    val inertialOffsetY: Float,
    val focalPoint: PointF,
    val duration: Duration,
) : GestureEvent()
