/*
 * Supplies a log line announcing a received map event, built from its toString.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.map.domain.MapEvent

internal class MapEventLog(private val event: MapEvent) : () -> String {
    override fun invoke(): String {
        return "received event $event"
    }
}
