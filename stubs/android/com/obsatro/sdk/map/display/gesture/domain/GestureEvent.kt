// Stand-in for a missing part of the SDK: the gestures on the map view, as the gesture detectors
// report them, and the gestures on the map, with their coordinates.
package com.obsatro.sdk.map.display.gesture.domain

import com.obsatro.sdk.common.event.Event
import com.obsatro.sdk.map.display.common.screen.Point

/** A gesture on the map view. */
abstract class GestureEvent : Event

/** A tap at [point]. */
data class SingleClickGestureEvent(val point: Point) : GestureEvent()

/** A long press at [point]. */
data class LongClickGestureEvent(val point: Point) : GestureEvent()

/** A double tap at [point]. */
data class DoubleClickGestureEvent(val point: Point) : GestureEvent()

/** A gesture on the map, with the coordinate it hit. */
interface MapGestureEvent : Event

/** The map engine's part in gestures: whether it takes them, and the zoom they happen at. */
interface InteractionClient {
    /** When true the map takes no gestures. */
    val isLocked: Boolean

    /** The map's zoom level. */
    val zoom: Double
}
