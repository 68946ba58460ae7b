// Stand-in for a missing part of the SDK: the gesture events of the map's gesture detectors and
// the map gestures and clicks made of them.
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.screen.Point
import com.obsatro.sdk.map.display.common.screen.PointF
import com.obsatro.sdk.map.display.gesture.domain.GestureEvent
import com.obsatro.sdk.map.display.gesture.domain.MapGestureEvent
import com.obsatro.sdk.map.display.marker.domain.Marker
import com.obsatro.sdk.map.display.marker.domain.MarkerEvent
import com.obsatro.sdk.map.display.marker.domain.MarkerId
import com.obsatro.sdk.map.display.traffic.TrafficIncident

/** A move started. */
internal object MoveBeginEvent : GestureEvent() {
    override fun toString() = "MoveBeginEvent"
}

/** A move ended with the velocity [delta] in pixels per second, after [timestamp] milliseconds. */
internal data class MoveEndEvent(val delta: PointF, val timestamp: Long) : GestureEvent()

internal object ShoveBeginEvent : GestureEvent() {
    override fun toString() = "ShoveBeginEvent"
}

/** Both fingers moved [delta] pixels down. */
internal data class ShoveDeltaEvent(val delta: Float) : GestureEvent()

internal object ShoveEndEvent : GestureEvent() {
    override fun toString() = "ShoveEndEvent"
}

/** The map scaled by [scaleFactor] since the last report. */
internal data class QuickScaleGestureEvent(val scaleFactor: Double) : GestureEvent()

/** A tap with two fingers at [point]: the map zooms out around it. */
internal data class LongPressGestureEvent(val point: Point) : GestureEvent()

/** The user clicked a traffic [incident] at [position]. */
internal data class TrafficIncidentClickEvent(val incident: TrafficIncident, val position: GeoPoint) : GestureEvent()

/** A tap on the map at [position], seen at [zoom]. */
internal data class CameraState(val position: GeoPoint, val zoom: Double) : MapGestureEvent

/** A tap at [clickPoint] that no layer's click listener took. */
internal data class RenderedFeaturesChangedEvent(val zoom: Double, val clickPoint: GeoPoint) : MapGestureEvent

/** A gesture at [point] ([coordinate]) that no listener took. */
internal data class UnconsumedGestureEvent(val point: Point, val coordinate: GeoPoint) : MapGestureEvent

internal data class MarkerClickedEvent(val marker: Marker) : MarkerEvent

internal data class MarkerSelectedEvent(val markerId: MarkerId) : MarkerEvent

internal data class MarkerDeselectedEvent(val markerId: MarkerId) : MarkerEvent
