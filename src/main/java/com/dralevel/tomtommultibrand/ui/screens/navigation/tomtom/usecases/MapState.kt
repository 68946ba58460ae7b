/*
 * Holds a snapshot of map and camera values (route, speed, rotation, zoom, location, tracking mode
 * and a panning flag), with defaults and a multi-line debug string.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases

import com.dralevel.tomtommultibrand.utils.Constants
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.camera.CameraTrackingMode
import com.obsatro.sdk.routing.route.Route

data class MapState(
    val route: Route?,
    val speed: Double,
    val rotation: Double,
    val zoom: Double,
    val location: GeoPoint?,
    val trackingMode: CameraTrackingMode,
    val isPanning: Boolean
){
    /**
     * Defaults are no route, zero speed and rotation, the default zoom, tracking off and
     * Constants.LONDON_LOCATION as the position.
     */
    constructor(): this(
        route = null,
        speed = 0.0,
        rotation = 0.0,
        zoom = TomTomUseCase.DEFAULT_ZOOM,
        location = Constants.LONDON_LOCATION,
        trackingMode = CameraTrackingMode.None,
        isPanning = false
    )

    /**
     * isPanning is left out of the printed text.
     */
    override fun toString(): String {
        return """
                MapValues:
                    route=$route
                    speed=$speed
                    rotation=$rotation
                    zoom=$zoom
                    location=$location
                    trackingMode=$trackingMode
        """.trimIndent()
    }
}
