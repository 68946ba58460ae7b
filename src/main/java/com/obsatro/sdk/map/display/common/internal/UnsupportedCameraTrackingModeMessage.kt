/*
 * Builds, only when invoked, the error message naming a CameraTrackingMode that is not supported.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.camera.CameraTrackingMode

internal class UnsupportedCameraTrackingModeMessage(
    private val mode: CameraTrackingMode,
) : () -> String {

    override fun invoke(): String = "Unsupported CameraTrackingMode $mode"
}
