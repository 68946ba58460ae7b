// Stand-in for a missing part of the SDK: the engine's camera as the SDK's camera service uses it.
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.camera.CameraPosition
import com.obsatro.sdk.map.display.camera.domain.CameraClient
import com.obsatro.sdk.map.display.camera.domain.CameraEventListener
import com.obsatro.sdk.maps.display.engine.Map as NativeMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration

internal class CameraListenerRegistry(
    private val map: NativeMap,
    private val cameraAdapter: MapCameraAdapter,
) : CameraClient {
    /** Told of the engine's camera events, once initialized. */
    val cameraListeners = CopyOnWriteArrayList<CameraEventListener>()

    private val engineListener = CameraPropertiesListener(CameraEventDispatcher(this))
    private var initialized = false

    override val cameraPosition: CameraPosition
        get() = cameraAdapter.cameraPosition

    override fun initialize() {
        if (initialized) return
        initialized = true
        map.camera.addListener(engineListener)
    }

    /** The engine moves its camera at once; [duration] is not animated by the stand-in engine. */
    override fun updateCamera(options: CameraOptions, duration: Duration?) {
        map.camera.properties = cameraAdapter.propertiesFor(options)
    }

    /** Updates are applied when asked for, so none is pending. */
    override fun cancelPendingCameraUpdates() {}

    override fun addCameraListener(listener: CameraEventListener) {
        cameraListeners.addIfAbsent(listener)
    }

    override fun removeCameraListener(listener: CameraEventListener) {
        cameraListeners.remove(listener)
    }
}
