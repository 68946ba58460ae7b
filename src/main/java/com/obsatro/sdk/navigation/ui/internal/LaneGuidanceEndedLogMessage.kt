/*
 * Supplies the fixed debug log text for the end of lane guidance.
 */
package com.obsatro.sdk.navigation.ui.internal

internal object LaneGuidanceEndedLogMessage : () -> String {

    override fun invoke(): String = "onLaneGuidanceEnded()"
}
