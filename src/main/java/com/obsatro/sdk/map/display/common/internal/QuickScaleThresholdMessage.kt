/*
 * Constant log text saying the quick-scale end threshold was not reached; shared companion
 * instance.
 */
package com.obsatro.sdk.map.display.common.internal

internal class QuickScaleThresholdMessage : () -> String {
    override fun invoke(): String = "handleQuickScaleEnded threshold is not reached."

    companion object {
        internal val instance = QuickScaleThresholdMessage()
    }
}
