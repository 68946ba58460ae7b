// Stand-in for a missing part of the SDK: a circle as the map's services keep it.
package com.obsatro.sdk.map.display.circle.domain

import com.obsatro.sdk.common.event.Event
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.circle.Radius
import java.util.concurrent.atomic.AtomicLong

@JvmInline
value class CircleId(val value: Long = nextId.incrementAndGet()) {
    private companion object {
        val nextId = AtomicLong()
    }
}

data class Circle(
    val id: CircleId,
    val clickable: Boolean,
    val coordinate: GeoPoint,
    val radius: Radius,
    val color: Int,
    val outlineColor: Int,
    val outlineRadius: Double,
    val tag: String?,
)

interface CircleEvent : Event

/** The user clicked [circle]. */
data class CircleClicked(val circle: Circle) : CircleEvent

/** Draws circles on the map. */
interface CircleClient {
    fun add(circle: Circle)

    fun remove(circle: Circle)

    fun clear()
}
