package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.camera.CameraPropertiesChangeListener
import com.obsatro.sdk.map.display.camera.CameraPropertiesSteadyListener

/**
 * This class is responsible for removing camera listeners from the map camera holder.
 */
internal class CameraListenersRemover(
    private val holder: MapCameraHolder,
    private val changeListener: CameraPropertiesChangeListener,
    private val steadyListener: CameraPropertiesSteadyListener,
) : () -> Unit {
    /**
     * Removes the same two instances that were registered together, so the caller must pass the
     * exact objects it added.
     */
    override fun invoke() {
        holder.camera.removeCameraPropertiesChangeListener(changeListener)
        holder.camera.removeCameraPropertiesSteadyListener(steadyListener)
    }
}
