// Stand-in for a missing part of the SDK: makes the engine's camera operators for the tracking
// modes, with the SDK's follow settings turned into the engine's.
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.camera.FollowCameraOperatorConfig
import com.obsatro.sdk.maps.display.engine.Map as NativeMap
import com.obsatro.sdk.maps.display.engine.camera.OverviewCameraOperator

internal abstract class CameraOperatorProvider {
    abstract val map: NativeMap

    /** The one overview operator of the map, made when first used. */
    val routeOverviewCameraOperator: Lazy<OverviewCameraOperator> = lazy(OverviewCameraOperatorProvider(this))

    fun toMichiModel(config: FollowCameraOperatorConfig) =
        com.obsatro.sdk.maps.display.engine.camera.FollowCameraOperatorConfig(config.zoom, config.tilt)
}

internal class DefaultCameraOperatorProvider(override val map: NativeMap) : CameraOperatorProvider()

/** Keeps the camera operator manager's routes in step with the routes on the map. */
internal class RouteEventListener(private val owner: CameraOperatorManager) {
    /** The routes changed; the overview is given the routes now drawn. */
    fun onRoutesChanged() {
        owner.routeVector.clear()
        owner.map.layers.filter { it.name == DefaultRouteClient.ROUTE_LAYER }.forEach { layer ->
            layer.features.forEach { feature ->
                (feature.geometry as? com.obsatro.sdk.maps.display.engine.Geometry.LineGeometry)?.let {
                    owner.routeVector.add(it.coordinates)
                }
            }
        }
        (owner.cameraOperator as? OverviewCameraOperator)?.setOverviewRoutes(owner.routeVector)
    }
}

/** Registers a route event listener on the route event channel; equal for the same listener. */
internal data class RouteEventChannelListener(private val listener: RouteEventListener) :
    com.obsatro.sdk.common.event.EventListener<RoutesChanged> {
    override fun onEvent(event: RoutesChanged) = listener.onRoutesChanged()
}
