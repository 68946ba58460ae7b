/*
 * Builds, only when invoked, a log message listing the viewport's top-left and bottom-right screen
 * points.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.common.screen.Point

internal class ViewportLog(
    private val topLeft: Point,
    private val bottomRight: Point,
) : () -> String {
    override fun invoke(): String = "viewport() - topLeft =$topLeft, bottomRight = $bottomRight"
}
