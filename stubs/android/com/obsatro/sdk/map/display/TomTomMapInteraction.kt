// Stand-in for a missing part of the SDK: a map as its view uses it: handing out the TomTomMap
// when it is ready and taking touch events.
package com.obsatro.sdk.map.display

import android.view.MotionEvent
import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.map.display.map.MapStateChangedListener
import com.obsatro.sdk.map.display.ui.MapReadyCallback

interface TomTomMapInteraction : AutoCloseable {
    /** Hands the map to [callback] once it is ready, at once if it is. */
    fun getMapAsync(callback: MapReadyCallback): Cancellable

    fun removeOnMapReadyCallback(callback: MapReadyCallback)

    /** Takes a touch event of the map view; true when it was used. */
    fun interceptMotionEvent(event: MotionEvent): Boolean

    fun addMapStateChangedListener(listener: MapStateChangedListener)

    fun removeMapStateChangedListener(listener: MapStateChangedListener)
}
