package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.screen.Point
import com.obsatro.sdk.map.display.gesture.domain.MapGestureEvent

/**
 * Event emitted when a long click on the map occurs
 * @property point the screen coordinate of the long click
 * @property coordinate the real world coordinate of the long click
 */
data class MapLongClickEvent(
    val point: Point,
    val coordinate: GeoPoint
) : MapGestureEvent {
    /**
     * Overrides the data class toString so the text reads MapLongClickGestureEvent rather than the
     * class name.
     */
    override fun toString(): String {
        return "MapLongClickGestureEvent(point=$point, coordinate=$coordinate)"
    }
}
