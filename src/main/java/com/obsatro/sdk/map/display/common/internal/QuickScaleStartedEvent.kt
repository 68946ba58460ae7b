package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.common.screen.PointF
import com.obsatro.sdk.map.display.gesture.domain.GestureEvent

/**
 * Event representing the start of a quick scale gesture.
 *
 * @param focalPoint The focal point of the quick scale gesture.
 */
internal data class QuickScaleStartedEvent(val focalPoint: PointF) : GestureEvent()
