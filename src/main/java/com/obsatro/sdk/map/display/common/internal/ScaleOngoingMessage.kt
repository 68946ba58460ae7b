/*
 * Builds a log line that embeds the ongoing scale event's string form.
 */
package com.obsatro.sdk.map.display.common.internal

internal class ScaleOngoingMessage(private val event: ScaleOngoingGestureEvent) : () -> String {
    override fun invoke() = "handleScaleOngoingGestureEvent(event=$event)"
}
