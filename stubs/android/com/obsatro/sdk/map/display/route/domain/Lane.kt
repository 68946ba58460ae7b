// Stand-in for a missing part of the SDK: lanes drawn along a route.
package com.obsatro.sdk.map.display.route.domain

import com.obsatro.sdk.location.GeoPoint
import java.util.concurrent.atomic.AtomicLong

@JvmInline
value class LaneId(val value: Long = nextId.incrementAndGet()) {
    private companion object {
        val nextId = AtomicLong()
    }
}

data class Lane(val id: LaneId, val geometry: List<GeoPoint>)

/** Draws lanes on the map. */
interface LaneClient {
    fun add(lane: Lane)

    fun update(lane: Lane)

    fun remove(lane: Lane)

    fun clear()

    fun show()

    fun hide()
}
