/*
 * Gesture event for a scale in progress, holding the focal screen point, the scale factor and the
 * duration.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.common.screen.PointF
import com.obsatro.sdk.map.display.gesture.domain.GestureEvent
import kotlin.time.Duration

internal data class ScaleOngoingGestureEvent(
    val focalPoint: PointF,
    val scaleFactor: Double,
    val duration: Duration,
) : GestureEvent()
