/*
 * Supplies the debug log text emitted when lane guidance ends.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object LaneGuidanceEndedMessage : () -> String {
    override fun invoke(): String =
        "handleLaneGuidanceUpdate(): lane guidance ended"
}
