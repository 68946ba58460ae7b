/*
 * Builds a quick-scale log line from the scale factor and the handler's focalPoint, read when
 * invoked.
 */
package com.obsatro.sdk.map.display.common.internal

internal class QuickScaleLogMessage(
    private val scaleFactor: Double,
    private val gestureState: QuickScaleGestureHandler,
) : () -> String {
    override fun invoke(): String = "handleQuickScale scaleFactor=$scaleFactor, " +
        "focalPoint=${gestureState.focalPoint}"
}
