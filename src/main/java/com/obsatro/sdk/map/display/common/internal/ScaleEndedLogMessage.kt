/*
 * Builds a log line from the ended scale event and its bounded scale factor.
 */
package com.obsatro.sdk.map.display.common.internal

internal class ScaleEndedLogMessage(private val event: ScaleEndedGestureEvent, private val boundedScaleFactor: Double) : () -> String {
    override fun invoke() = "handleScaleEndedEvent: event=$event, boundedScaleFactor=$boundedScaleFactor"
}
