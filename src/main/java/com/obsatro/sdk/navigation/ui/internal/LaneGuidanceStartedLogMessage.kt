/*
 * Supplies the fixed debug log text for the start of lane guidance.
 */
package com.obsatro.sdk.navigation.ui.internal

internal object LaneGuidanceStartedLogMessage : () -> String {

    override fun invoke(): String = "onLaneGuidanceStarted()"
}
