/*
 * Builds a log line from the gesture's scale factor, so a factor of 1.5 gives "onScale(1.5)".
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.gesture.models.ScaleGestureInfo

internal class OnScaleMessage(private val scaleGestureInfo: ScaleGestureInfo) : () -> String {
    override fun invoke() = "onScale(${scaleGestureInfo.scaleFactor})"
}
