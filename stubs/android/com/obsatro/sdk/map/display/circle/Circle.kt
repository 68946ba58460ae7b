// Stand-in for a missing part of the SDK: circles drawn on the map.
package com.obsatro.sdk.map.display.circle

import android.graphics.Color
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.circle.domain.CircleId
import com.obsatro.sdk.map.display.common.internal.CircleService

/** A radius in meters. */
@JvmInline
value class Radius(val inMeters: Double)

/** A circle to draw around [coordinate]. */
class CircleOptions(
    val coordinate: GeoPoint,
    val radius: Radius,
    val fillColor: Int = Color.argb(0x40, 0x1A, 0x73, 0xE8),
    val outlineColor: Int = Color.rgb(0x1A, 0x73, 0xE8),
    val outlineRadius: Double = 2.0,
    val isClickable: Boolean = false,
    val tag: String? = null,
)

/** A circle on the map. */
class Circle internal constructor(private val circleId: CircleId, private val circleService: CircleService) {
    val id: Long
        get() = circleId.value

    /** Whether the circle is still on the map. */
    val isOnMap: Boolean
        get() = circleService.findCircle(circleId) != null
}

/** Told when the user clicks a clickable circle. */
fun interface CircleClickListener {
    fun onCircleClicked(circle: Circle)
}

/** The circle part of the map's API. */
interface CircleController {
    fun addCircle(options: CircleOptions): Circle

    /** Removes the circles with [tag], or all circles when it is null. */
    fun removeCircles(tag: String? = null)

    fun addCircleClickListener(listener: CircleClickListener)

    fun removeCircleClickListener(listener: CircleClickListener)
}
