/*
 * Supplies a fixed log message for the map-bounds call.
 */
package com.obsatro.sdk.map.display.internal

internal object MapBoundsLog : () -> String {
    override fun invoke(): String = "mapBounds()"
}
