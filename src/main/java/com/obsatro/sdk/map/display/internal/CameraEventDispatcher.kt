/*
 * Passes each camera event to every listener in the registry's cameraListeners, in iteration
 * order, on the calling thread.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.camera.domain.CameraEvent

internal class CameraEventDispatcher(private val owner: CameraListenerRegistry) : (CameraEvent) -> Unit {
    override fun invoke(event: CameraEvent) {
        for (listener in owner.cameraListeners) {
            listener.onCameraUpdated(event)
        }
    }
}
