// Stand-in for a missing part of the SDK: the gestures the map answers.
package com.obsatro.sdk.map.display.gesture

enum class GestureType {
    /** Dragging the map with one or more fingers. */
    Move,

    /** Dragging with two or more fingers. */
    MultiPointerMove,

    DoubleTap,
    LongPress,

    /** Zooming by pinching, or by a double tap held and dragged. */
    QuickScale,

    /** Turning the map with two fingers. */
    Rotate,

    /** Tilting the map by dragging two fingers up or down. */
    Shove,
}

/** Told when the user pans the map. */
interface MapPanningListener {
    fun onMapPanningStarted()

    fun onMapPanningOngoing()

    fun onMapPanningEnded()
}
