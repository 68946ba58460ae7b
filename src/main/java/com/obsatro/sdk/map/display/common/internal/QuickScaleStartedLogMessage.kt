/*
 * Produces the log text for the start of a quick scale, formatting the focal point only when the
 * text is requested.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.common.screen.Point

class QuickScaleStartedLogMessage(
    private val focalPoint: Point,
) : () -> String {
    override fun invoke(): String = "handleQuickScaleStarted(focalPoint=$focalPoint)"
}
