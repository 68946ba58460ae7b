/*
 * Supplies the fixed text logged when a move-end fling is below threshold.
 */
package com.obsatro.sdk.map.display.common.internal

internal object FlingIgnoredLog : () -> String {
    override fun invoke(): String = "handleMoveEndedEvent(): ignore fling, lower than thresh"
}
