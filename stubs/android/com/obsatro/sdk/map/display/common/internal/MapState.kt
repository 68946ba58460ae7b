// Stand-in for a missing part of the SDK: the state of the map view that the map service keeps.
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.common.screen.Padding

internal enum class MapInitializationState { NOT_INITIALIZED, INITIALIZED }

/** Whether the map is initialized, and the frame rate and padding it was given. */
internal data class MapState(
    val state: MapInitializationState,
    val frameRate: Int,
    val padding: Padding,
)

/** The services of a map; closing it closes them all. */
interface MapComponent : AutoCloseable
