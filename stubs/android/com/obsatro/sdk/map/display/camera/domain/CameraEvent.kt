// Stand-in for a missing part of the SDK: the events of the map camera.
package com.obsatro.sdk.map.display.camera.domain

import com.obsatro.sdk.common.event.Event

sealed interface CameraEvent : Event

/** The camera moved. */
object CameraChange : CameraEvent {
    override fun toString() = "CameraChange"
}

/** The camera settled after a change. */
object CameraSteady : CameraEvent {
    override fun toString() = "CameraSteady"
}

/** The camera settled for the first time. */
object InitialCameraSteady : CameraEvent {
    override fun toString() = "InitialCameraSteady"
}

/** Told of camera events. */
fun interface CameraEventListener {
    fun onCameraUpdated(event: CameraEvent)
}
