// Stand-in for a missing part of the SDK: listeners of the map camera.
package com.obsatro.sdk.map.display.camera

/** Told after every change of the camera. */
fun interface CameraChangeListener {
    fun onCameraChanged()
}

/** Told of the camera position on every change. */
fun interface CameraPropertiesChangeListener {
    fun onCameraPropertiesChanged(cameraPosition: CameraPosition)
}

/** Told of the camera position once it is steady. */
fun interface CameraPropertiesSteadyListener {
    fun onCameraPropertiesSteady(cameraPosition: CameraPosition)
}

/** Zoom and tilt that the follow tracking modes keep; null keeps the current value. */
class FollowCameraOperatorConfig(val zoom: Double? = null, val tilt: Double? = null)
