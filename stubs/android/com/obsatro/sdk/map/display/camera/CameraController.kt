// Stand-in for a missing part of the SDK: the camera part of the map's API.
package com.obsatro.sdk.map.display.camera

import kotlin.time.Duration

interface CameraController {
    /** The camera as it is now. */
    val cameraPosition: CameraPosition

    /** How the camera follows the location; setting it starts that mode. */
    var cameraTrackingMode: CameraTrackingMode

    /** Moves the camera at once. */
    fun moveCamera(cameraOptions: CameraOptions)

    /** Moves the camera over [animationDuration]. */
    fun animateCamera(cameraOptions: CameraOptions, animationDuration: Duration = DEFAULT_ANIMATION_DURATION)

    fun addCameraChangeListener(listener: CameraChangeListener)

    fun removeCameraChangeListener(listener: CameraChangeListener)

    companion object {
        val DEFAULT_ANIMATION_DURATION: Duration = Duration.parse("1s")
    }
}
