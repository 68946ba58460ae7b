/*
 * Builds a log message naming the InitialCameraSteady event through string interpolation.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.camera.domain.InitialCameraSteady

internal object InitialCameraSteadyLogMessage : () -> String {
    override fun invoke(): String = "sending $InitialCameraSteady"
}
