/*
 * Holds a width together with its zoom level, which defaults to 11.0 when omitted.
 */
package com.obsatro.sdk.map.display.common

data class WidthByZoom(val width: Double, val zoom: Double = DEFAULT_ZOOM_LEVEL) {
    companion object {
        const val DEFAULT_ZOOM_LEVEL = 11.0
    }
}
