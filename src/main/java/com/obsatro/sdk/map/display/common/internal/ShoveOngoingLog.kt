/*
 * Supplies a log line showing the shove delta event being handled.
 */
package com.obsatro.sdk.map.display.common.internal

internal class ShoveOngoingLog(private val event: ShoveDeltaEvent) : () -> String {
    override fun invoke(): String {
        return "handleShoveOngoing(event=$event)"
    }
}
