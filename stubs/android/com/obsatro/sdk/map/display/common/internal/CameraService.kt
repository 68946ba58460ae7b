// Stand-in for a missing part of the SDK: the camera service of a map: camera updates, the
// position, and the tracking modes it starts with the engine's camera operators.
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.camera.CameraPosition
import com.obsatro.sdk.map.display.camera.CameraTrackingMode
import com.obsatro.sdk.map.display.camera.domain.CameraClient
import com.obsatro.sdk.map.display.camera.domain.CameraOperatorClient
import kotlin.time.Duration

internal class CameraService(
    val cameraControl: CameraClient,
    private val cameraGestureFilter: CameraOperatorClient,
) : AutoCloseable {
    private var closed = false

    /** The tracking mode; setting it puts the mode's operator on the camera. */
    var trackingMode: CameraTrackingMode = CameraTrackingMode.None
        set(value) {
            checkNotClosed()
            when (value) {
                CameraTrackingMode.None -> cameraGestureFilter.setMapOverviewMode()
                CameraTrackingMode.FollowNorthUp -> cameraGestureFilter.setNorthUpFollowPositionMode(null)
                CameraTrackingMode.FollowRouteDirection -> cameraGestureFilter.setFollowRouteMode(null)
                CameraTrackingMode.RouteOverview -> cameraGestureFilter.setRouteOverviewMode()
            }
            field = value
        }

    fun checkNotClosed() {
        check(!closed) { "Instance has been closed." }
    }

    /** Throws unless the service can move the camera. */
    fun ensureReady() = checkNotClosed()

    fun currentCamera(): CameraPosition = cameraControl.cameraPosition

    /** Applies [options], over [duration] when given. */
    fun updateCamera(options: CameraOptions, duration: Duration? = null) {
        checkNotClosed()
        Logger.v(CameraService::class) { "updateCamera($options, $duration)" }
        cameraControl.updateCamera(options, duration)
    }

    override fun close() {
        if (closed) return
        cameraGestureFilter.close()
        closed = true
    }
}

/** Passes the camera client's events on to the camera event messenger. */
internal class CameraEventController(
    private val cameraClient: CameraClient,
    private val cameraEventMessenger: com.obsatro.sdk.common.event.EventMessenger,
    gestureDispatcher: GestureEventDispatcher,
) : AutoCloseable {
    private val listener = com.obsatro.sdk.map.display.camera.domain.CameraEventListener { event ->
        cameraEventMessenger.publish(event)
    }

    init {
        cameraClient.addCameraListener(listener)
    }

    override fun close() {
        cameraClient.removeCameraListener(listener)
    }
}
