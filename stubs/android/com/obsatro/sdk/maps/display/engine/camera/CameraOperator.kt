// Stand-in for a missing part of the SDK: the map engine's camera operators. An operator on top of
// the map's operator stack steers the camera: the follow operators keep the location marker in
// focus, the overview operator frames the routes it is given.
package com.obsatro.sdk.maps.display.engine.camera

import com.obsatro.sdk.maps.display.engine.CoordinateRegion
import com.obsatro.sdk.maps.display.engine.Coordinate
import com.obsatro.sdk.maps.display.engine.Map
import com.obsatro.sdk.maps.display.engine.Margins
import com.obsatro.sdk.maps.display.engine.RouteVector

/** Zoom and tilt that a follow operator keeps; null keeps the camera's own. */
class FollowCameraOperatorConfig(val zoom: Double?, val tilt: Double?)

abstract class CameraOperator internal constructor(protected val map: Map) {
    /** Forgets what the operator remembered of earlier updates. */
    open fun clearSavedState() {}

    /** Steers the camera from the map's current state. */
    internal abstract fun update()
}

/**
 * Keeps the location marker in focus. [headingUp] turns the map to the marker's bearing, else north
 * stays up.
 */
open class FollowCameraOperator internal constructor(
    map: Map,
    private val config: FollowCameraOperatorConfig?,
    private val headingUp: Boolean,
) : CameraOperator(map) {
    override fun update() {
        val marker = map.locationMarker ?: return
        var properties = map.camera.properties
            .setPosition(marker.position)
            .setRotation(if (headingUp) marker.bearing else 0.0)
            .setFollowPositionMode(CameraProperties.FollowPositionMode.kEnabled)
        config?.zoom?.let { properties = properties.setZoom(it) }
        config?.tilt?.let { properties = properties.setTilt(it) }
        map.camera.properties = properties
    }
}

/** Frames the routes that it is given. */
class OverviewCameraOperator internal constructor(map: Map) : CameraOperator(map) {
    private var routes: List<Coordinate> = emptyList()

    fun setOverviewRoutes(routes: RouteVector) {
        this.routes = (0 until routes.size().toInt()).flatMap { routes[it] }
        update()
    }

    override fun clearSavedState() {
        routes = emptyList()
    }

    override fun update() {
        if (routes.isEmpty()) return
        val region = CoordinateRegion(
            Coordinate(routes.minOf { it.latitude }, routes.minOf { it.longitude }),
            Coordinate(routes.maxOf { it.latitude }, routes.maxOf { it.longitude }),
        )
        map.camera.properties = map.cameraPropertiesToFit(region, Margins(0, 0, 0, 0))
    }
}

/** The operators of a map; the one pushed last steers the camera. */
class CameraOperatorStack internal constructor(private val map: Map) {
    private val operators = mutableListOf<CameraOperator>()

    val top: CameraOperator?
        get() = operators.lastOrNull()

    fun createNorthUpFollowCameraOperator(config: FollowCameraOperatorConfig? = null): CameraOperator =
        FollowCameraOperator(map, config, headingUp = false)

    fun createDirectionUpFollowCameraOperator(config: FollowCameraOperatorConfig? = null): CameraOperator =
        FollowCameraOperator(map, config, headingUp = true)

    fun createFollowRouteCameraOperator(config: FollowCameraOperatorConfig? = null): CameraOperator =
        FollowCameraOperator(map, config, headingUp = true)

    fun createNorthUpFollowRouteCameraOperator(config: FollowCameraOperatorConfig? = null): CameraOperator =
        FollowCameraOperator(map, config, headingUp = false)

    fun createOverviewCameraOperator(): OverviewCameraOperator = OverviewCameraOperator(map)

    fun pushCameraOperator(operator: CameraOperator) {
        operators.remove(operator)
        operators.add(operator)
        operator.update()
    }

    fun removeCameraOperator(operator: CameraOperator) {
        operators.remove(operator)
    }

    /** Lets the top operator react to a change of the map's state. */
    internal fun update() {
        top?.update()
    }
}
