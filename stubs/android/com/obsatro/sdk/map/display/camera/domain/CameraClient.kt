// Stand-in for a missing part of the SDK: the map engine's camera as the SDK's services use it.
package com.obsatro.sdk.map.display.camera.domain

import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.camera.CameraPosition
import kotlin.time.Duration

interface CameraClient {
    /** The camera as it is now. */
    val cameraPosition: CameraPosition

    /** Starts telling listeners of camera events. */
    fun initialize()

    /** Applies the options, at once or over [duration]. */
    fun updateCamera(options: CameraOptions, duration: Duration?)

    /** Drops camera updates that have not been applied yet. */
    fun cancelPendingCameraUpdates()

    fun addCameraListener(listener: CameraEventListener)

    fun removeCameraListener(listener: CameraEventListener)
}

/** Steers the camera with the engine's camera operators, one per tracking mode. */
interface CameraOperatorClient : AutoCloseable {
    fun setMapOverviewMode()

    fun setNorthUpFollowPositionMode(config: com.obsatro.sdk.map.display.camera.FollowCameraOperatorConfig?)

    fun setDirectionUpFollowPositionMode(config: com.obsatro.sdk.map.display.camera.FollowCameraOperatorConfig?)

    fun setFollowRouteMode(config: com.obsatro.sdk.map.display.camera.FollowCameraOperatorConfig?)

    fun setNorthUpFollowRouteMode(config: com.obsatro.sdk.map.display.camera.FollowCameraOperatorConfig?)

    fun setRouteOverviewMode()
}
