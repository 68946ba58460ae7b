// Stand-in for a missing part of the SDK: what the map view offers its users.
package com.obsatro.sdk.map.display.ui

import android.os.Bundle
import android.view.ViewGroup
import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.map.display.map.MapStateChangedListener
import com.obsatro.sdk.map.display.marker.BalloonViewAdapter
import com.obsatro.sdk.map.display.ui.compass.CompassButton
import com.obsatro.sdk.map.display.ui.currentlocation.CurrentLocationButton
import com.obsatro.sdk.map.display.ui.logo.LogoView
import com.obsatro.sdk.map.display.ui.scale.ScaleView
import com.obsatro.sdk.map.display.ui.zoom.ZoomControlsView

/** Told when the map is ready to use. */
fun interface MapReadyCallback {
    fun onMapReady(map: TomTomMap)
}

/** Hands out the map. */
interface MapProvider {
    /** Hands the map to [callback] once it is ready; the returned handle cancels that. */
    fun getMapAsync(callback: MapReadyCallback): Cancellable

    fun addMapStateChangedListener(listener: MapStateChangedListener)

    fun removeMapStateChangedListener(listener: MapStateChangedListener)
}

/** The lifecycle calls a map view needs from its host. */
interface LifecycleAware {
    fun onCreate(bundle: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onSaveInstanceState(bundle: Bundle)

    fun onDestroy()
}

/** The controls shown over the map. */
interface UiComponents {
    val compassButton: CompassButton
    val currentLocationButton: CurrentLocationButton
    val zoomControlsView: ZoomControlsView
    val scaleView: ScaleView
    val logoView: LogoView
    val balloonsViewContainer: ViewGroup
    var markerBalloonViewAdapter: BalloonViewAdapter
}
