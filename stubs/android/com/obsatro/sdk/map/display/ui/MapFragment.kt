// Stand-in for a missing part of the SDK: the fragment that shows a map. It creates the MapView,
// passes its lifecycle on, and hands the TomTomMap to getMapAsync callers.
package com.obsatro.sdk.map.display.ui

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.map.display.MapOptions
import com.obsatro.sdk.map.display.common.internal.MapOptionsParser
import com.obsatro.sdk.map.display.common.internal.MapViewResources
import com.obsatro.sdk.map.display.map.MapStateChangedListener
import com.obsatro.sdk.map.display.marker.BalloonViewAdapter
import com.obsatro.sdk.map.display.ui.compass.CompassButton
import com.obsatro.sdk.map.display.ui.currentlocation.CurrentLocationButton
import com.obsatro.sdk.map.display.ui.logo.LogoView
import com.obsatro.sdk.map.display.ui.scale.ScaleView
import com.obsatro.sdk.map.display.ui.zoom.ZoomControlsView

class MapFragment : Fragment(), MapProvider, UiComponents {
    private var mapOptions: MapOptions = MapOptions(mapKey = null)
    private var mapView: MapView? = null

    /** Callbacks asked for before the view exists; handed to the map view when it does. */
    private val pendingCallbacks = mutableListOf<MapReadyCallback>()

    private val requireMapView: MapView
        get() = checkNotNull(mapView) { "The map view is not created yet." }

    override val compassButton: CompassButton get() = requireMapView.compassButton
    override val currentLocationButton: CurrentLocationButton get() = requireMapView.currentLocationButton
    override val zoomControlsView: ZoomControlsView get() = requireMapView.zoomControlsView
    override val scaleView: ScaleView get() = requireMapView.scaleView
    override val logoView: LogoView get() = requireMapView.logoView
    override val balloonsViewContainer: ViewGroup get() = requireMapView.balloonsViewContainer
    override var markerBalloonViewAdapter: BalloonViewAdapter
        get() = requireMapView.markerBalloonViewAdapter
        set(value) {
            requireMapView.markerBalloonViewAdapter = value
        }

    /** Reads the map options from the fragment's XML attributes. */
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        mapOptions = MapOptionsParser(context).parse(attrs, MapViewResources())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapView(requireContext(), mapOptions).also {
            mapView = it
            it.onCreate(savedInstanceState)
            pendingCallbacks.forEach(it::getMapAsync)
            pendingCallbacks.clear()
        }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    override fun getMapAsync(callback: MapReadyCallback): Cancellable {
        mapView?.let { return it.getMapAsync(callback) }
        pendingCallbacks.add(callback)
        return Cancellable { pendingCallbacks.remove(callback) }
    }

    override fun addMapStateChangedListener(listener: MapStateChangedListener) {
        requireMapView.addMapStateChangedListener(listener)
    }

    override fun removeMapStateChangedListener(listener: MapStateChangedListener) {
        requireMapView.removeMapStateChangedListener(listener)
    }
}
