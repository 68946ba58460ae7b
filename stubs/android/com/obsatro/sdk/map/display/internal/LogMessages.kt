// Stand-in for a missing part of the SDK: log messages of the map's internals, built only when logged.
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.common.screen.SurfaceSize

internal object SetDirectionUpFollowPositionModeMessage : () -> String {
    override fun invoke() = "setDirectionUpFollowPositionMode"
}

internal object StopLogMessage : () -> String {
    override fun invoke() = "stop()"
}

internal object SurfaceCreatedLogMessage : () -> String {
    override fun invoke() = "surfaceCreated()"
}

internal class SurfaceChangedLogMessage(private val size: SurfaceSize) : () -> String {
    override fun invoke() = "surfaceChanged($size)"
}

internal object SurfaceChangedInvalidThreadLogMessage : () -> String {
    override fun invoke() = "InvalidThreadAccess exception thrown by onSurfaceChanged()."
}

internal object SurfaceChangedNotYetInitializedLogMessage : () -> String {
    override fun invoke() = "NotYetInitialized exception thrown by onSurfaceChanged()."
}

internal object MissingSourcesLogMessage : () -> String {
    override fun invoke() = "Unable to add the vehicle to the style's sources"
}
