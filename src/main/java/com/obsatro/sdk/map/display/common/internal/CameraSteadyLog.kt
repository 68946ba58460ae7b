/*
 * Supplies the fixed text logged when the camera is reported steady.
 */
package com.obsatro.sdk.map.display.common.internal

internal object CameraSteadyLog : () -> String {
    override fun invoke(): String = "notifyCameraSteady"
}
