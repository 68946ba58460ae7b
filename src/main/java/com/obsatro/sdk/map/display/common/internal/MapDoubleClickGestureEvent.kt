/*
 * Gesture event carrying both the screen point and the geographic coordinate of a double click.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.screen.Point
import com.obsatro.sdk.map.display.gesture.domain.MapGestureEvent

internal data class MapDoubleClickGestureEvent(
    val point: Point,
    val coordinate: GeoPoint,
) : MapGestureEvent
