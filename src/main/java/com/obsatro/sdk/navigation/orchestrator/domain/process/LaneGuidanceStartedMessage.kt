/*
 * Supplies the debug log text emitted when lane guidance starts.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object LaneGuidanceStartedMessage : () -> String {
    override fun invoke(): String =
        "handleLaneGuidanceUpdate(): lane guidance started"
}
