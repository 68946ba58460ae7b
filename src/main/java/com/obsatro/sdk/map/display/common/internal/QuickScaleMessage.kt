package com.obsatro.sdk.map.display.common.internal

/**
 * Log message for performed quick scale gesture.
 */
internal class QuickScaleMessage(
    private val scaleFactor: Double,
    private val gestureState: QuickScaleGestureHandler,
) : () -> String {

    /**
     * focalPoint is read when the message is built, not at construction.
     */
    override fun invoke(): String =
        "handleQuickScale scaleFactor=$scaleFactor, focalPoint=${gestureState.focalPoint}"
}
