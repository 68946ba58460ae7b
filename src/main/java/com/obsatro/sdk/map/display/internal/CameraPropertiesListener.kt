/*
 * Turns engine camera callbacks into dispatcher events. Every property change sends CameraChange.
 * The first steady callback sends InitialCameraSteady and later ones send CameraSteady, each
 * logged via Logger.v. Significant-change callbacks are ignored.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.internal.CameraSteadyLog
import com.obsatro.sdk.map.display.camera.domain.CameraChange
import com.obsatro.sdk.map.display.camera.domain.CameraSteady
import com.obsatro.sdk.map.display.camera.domain.InitialCameraSteady
import com.obsatro.sdk.maps.display.engine.camera.Camera
import com.obsatro.sdk.maps.display.engine.camera.CameraListener

internal class CameraPropertiesListener(private val callback: CameraEventDispatcher) :
    CameraListener() {

    override fun onCameraPropertiesChange(camera: Camera) {
        callback(CameraChange)
    }

    override fun onCameraPropertiesSteady(camera: Camera) =
        if (initialSteadyReceived) {
            Logger.v(listenerClass, message = CameraSteadyLog)
            callback(CameraSteady)
        } else {
            Logger.v(listenerClass, message = InitialCameraSteadyLogMessage)
            callback(InitialCameraSteady)
            // The flag is set only after the initial event is sent, so it flips once per listener
            // instance and every later steady callback takes the CameraSteady branch.
            initialSteadyReceived = true
            Unit
        }

    override fun onCameraPropertiesSignificantChange(camera: Camera) {
        // Do nothing.
    }

    private var initialSteadyReceived = false

    private companion object {
        val listenerClass = CameraListener::class
    }
}
