// Stand-in for a missing part of the SDK: the map engine's camera, which tells its listeners of
// every change and, once the change is done, that it is steady.
package com.obsatro.sdk.maps.display.engine.camera

import com.obsatro.sdk.maps.display.engine.Callback
import com.obsatro.sdk.maps.display.engine.Map
import java.util.concurrent.CopyOnWriteArrayList

/** Told of camera changes. */
abstract class CameraListener {
    abstract fun onCameraPropertiesChange(camera: Camera)
    abstract fun onCameraPropertiesSteady(camera: Camera)
    abstract fun onCameraPropertiesSignificantChange(camera: Camera)
}

class Camera internal constructor(private val map: Map) {
    private val listeners = CopyOnWriteArrayList<CameraListener>()
    private var steadyPending = false

    /** Setting new properties moves the camera at once; listeners hear the change, then steady. */
    var properties: CameraProperties = CameraProperties()
        set(value) {
            val significant = value.zoom.toInt() != field.zoom.toInt()
            field = value
            listeners.forEach { it.onCameraPropertiesChange(this) }
            if (significant) listeners.forEach { it.onCameraPropertiesSignificantChange(this) }
            scheduleSteady()
            map.requestRender()
        }

    fun addListener(listener: CameraListener) {
        listeners.addIfAbsent(listener)
        // A new listener learns the current, settled state.
        scheduleSteady()
    }

    fun removeListener(listener: CameraListener) {
        listeners.remove(listener)
    }

    private fun scheduleSteady() {
        if (steadyPending) return
        steadyPending = true
        map.environment.doCallbackOnMainThread(
            object : Callback() {
                override fun doCallback() {
                    steadyPending = false
                    listeners.forEach { it.onCameraPropertiesSteady(this@Camera) }
                }
            },
        )
    }
}
