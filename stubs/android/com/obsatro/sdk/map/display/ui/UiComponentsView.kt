// Stand-in for a missing part of the SDK: the controls shown over the map (compass, location
// button, zoom buttons, scale, logo, marker balloons), bound to the map once it is ready.
package com.obsatro.sdk.map.display.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.map.display.camera.CameraChangeListener
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.camera.CameraTrackingMode
import com.obsatro.sdk.map.display.marker.BalloonViewAdapter
import com.obsatro.sdk.map.display.marker.TextBalloonViewAdapter
import com.obsatro.sdk.map.display.ui.compass.CompassButton
import com.obsatro.sdk.map.display.ui.currentlocation.CurrentLocationButton
import com.obsatro.sdk.map.display.ui.logo.LogoView
import com.obsatro.sdk.map.display.ui.scale.ScaleView
import com.obsatro.sdk.map.display.ui.zoom.ZoomControlsView
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow

internal class UiComponentsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), UiComponents {
    private val density = resources.displayMetrics.density

    override val compassButton = CompassButton(context)
    override val currentLocationButton = CurrentLocationButton(context)
    override val zoomControlsView = ZoomControlsView(context)
    override val scaleView = ScaleView(context)
    override val logoView = LogoView(context)
    override val balloonsViewContainer: ViewGroup = FrameLayout(context)
    override var markerBalloonViewAdapter: BalloonViewAdapter = TextBalloonViewAdapter()

    private var map: TomTomMap? = null
    private val cameraChangeListener = CameraChangeListener { showCamera() }

    init {
        addView(balloonsViewContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(compassButton, params(BUTTON_DP, Gravity.TOP or Gravity.END))
        addView(zoomControlsView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.END))
        addView(currentLocationButton, params(BUTTON_DP, Gravity.BOTTOM or Gravity.END))
        addView(scaleView, LayoutParams((SCALE_WIDTH_DP * density).toInt(), LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
        addView(logoView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
    }

    private fun params(sizeDp: Int, gravity: Int) =
        LayoutParams((sizeDp * density).toInt(), (sizeDp * density).toInt(), gravity).apply {
            val margin = (MARGIN_DP * density).toInt()
            setMargins(margin, margin, margin, margin)
        }

    /** Binds the controls to the ready [map]. */
    fun setMap(map: TomTomMap) {
        this.map = map
        compassButton.setOnClickListener { map.animateCamera(CameraOptions(rotation = 0.0)) }
        currentLocationButton.setOnClickListener { map.cameraTrackingMode = CameraTrackingMode.FollowNorthUp }
        zoomControlsView.zoomInButton.setOnClickListener { map.animateCamera(CameraOptions(zoom = map.cameraPosition.zoom + 1)) }
        zoomControlsView.zoomOutButton.setOnClickListener { map.animateCamera(CameraOptions(zoom = map.cameraPosition.zoom - 1)) }
        map.addCameraChangeListener(cameraChangeListener)
        showCamera()
    }

    private fun showCamera() {
        val map = map ?: return
        val camera = map.cameraPosition
        compassButton.mapRotation = camera.rotation
        currentLocationButton.isRecentered = map.cameraTrackingMode != CameraTrackingMode.None
        // Web Mercator: the equator's length over the map's width in pixels at this zoom.
        val worldPixels = TILE_SIZE * resources.displayMetrics.densityDpi / MDPI * 2.0.pow(camera.zoom)
        scaleView.update(EQUATOR_METERS * cos(camera.position.latitude * PI / 180) / worldPixels)
    }

    fun onDestroy() {
        map?.removeCameraChangeListener(cameraChangeListener)
        map = null
    }

    private companion object {
        const val BUTTON_DP = 48
        const val MARGIN_DP = 8
        const val SCALE_WIDTH_DP = 120
        const val TILE_SIZE = 256.0
        const val MDPI = 160.0
        const val EQUATOR_METERS = 40_075_016.686
    }
}
