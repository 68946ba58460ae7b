// Stand-in for a missing part of the SDK: the camera part of TomTomMap over the camera service.
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.map.display.camera.CameraChangeListener
import com.obsatro.sdk.map.display.camera.CameraController
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.camera.CameraPosition
import com.obsatro.sdk.map.display.camera.CameraPropertiesChangeListener
import com.obsatro.sdk.map.display.camera.CameraPropertiesSteadyListener
import com.obsatro.sdk.map.display.camera.CameraTrackingMode
import com.obsatro.sdk.map.display.camera.domain.CameraEvent
import com.obsatro.sdk.map.display.camera.domain.CameraChange
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.time.Duration

internal class CameraControllerImpl(
    private val cameraService: CameraService,
    private val cameraEventMessenger: EventMessenger,
) : CameraController, AutoCloseable {
    private val changeListeners = CopyOnWriteArraySet<CameraChangeListener>()
    private val propertiesChangeListeners = CopyOnWriteArraySet<CameraPropertiesChangeListener>()
    private val propertiesSteadyListeners = CopyOnWriteArraySet<CameraPropertiesSteadyListener>()
    private var closed = false

    private val eventListener = EventListener<CameraEvent> { event ->
        if (closed) return@EventListener
        val position = cameraService.currentCamera()
        if (event == CameraChange) {
            changeListeners.forEach { it.onCameraChanged() }
            propertiesChangeListeners.forEach { it.onCameraPropertiesChanged(position) }
        } else {
            propertiesSteadyListeners.forEach { it.onCameraPropertiesSteady(position) }
        }
    }

    init {
        cameraEventMessenger.register(CameraEvent::class.java, eventListener)
    }

    override val cameraPosition: CameraPosition
        get() = checked { cameraService.currentCamera() }

    override var cameraTrackingMode: CameraTrackingMode
        get() = checked { cameraService.trackingMode }
        set(value) = checked { cameraService.trackingMode = value }

    override fun moveCamera(cameraOptions: CameraOptions) = checked { cameraService.updateCamera(cameraOptions) }

    override fun animateCamera(cameraOptions: CameraOptions, animationDuration: Duration) =
        checked { cameraService.updateCamera(cameraOptions, animationDuration) }

    override fun addCameraChangeListener(listener: CameraChangeListener) = checked { changeListeners.add(listener); Unit }

    override fun removeCameraChangeListener(listener: CameraChangeListener) = checked { changeListeners.remove(listener); Unit }

    fun addCameraPropertiesChangeListener(listener: CameraPropertiesChangeListener) {
        propertiesChangeListeners.add(listener)
    }

    fun removeCameraPropertiesChangeListener(listener: CameraPropertiesChangeListener) {
        propertiesChangeListeners.remove(listener)
    }

    fun addCameraPropertiesSteadyListener(listener: CameraPropertiesSteadyListener) {
        propertiesSteadyListeners.add(listener)
    }

    fun removeCameraPropertiesSteadyListener(listener: CameraPropertiesSteadyListener) {
        propertiesSteadyListeners.remove(listener)
    }

    private inline fun <T> checked(block: () -> T): T {
        check(!closed) { "Instance has been closed." }
        ThreadChecker.checkThread()
        return block()
    }

    override fun close() {
        if (closed) return
        cameraEventMessenger.unregister(eventListener)
        changeListeners.clear()
        propertiesChangeListeners.clear()
        propertiesSteadyListeners.clear()
        closed = true
    }
}

/** Holds the camera of a map for flows of its positions. */
internal class MapCameraHolder(val camera: CameraControllerImpl)
