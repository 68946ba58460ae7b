// Stand-in for a missing part of the SDK: listeners of the map's own gesture detectors.
package com.obsatro.sdk.map.gesture

import com.obsatro.sdk.map.gesture.models.ScaleGestureInfo

/** Told of a double tap at a pixel of the map view. */
fun interface DoubleTapListener {
    fun onDoubleTap(touchX: Int, touchY: Int)
}

/** Told of a scale gesture: pinching, or a double tap held and dragged. */
interface ScaleGestureListener {
    fun onScaleBegin(gestureInfo: ScaleGestureInfo): Boolean

    fun onScale(gestureInfo: ScaleGestureInfo): Boolean

    fun onScaleEnd(gestureInfo: ScaleGestureInfo)
}
