/*
 * Supplies the fixed log text naming handleLaneGuidanceUpdate() as a function.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object LaneGuidanceUpdateMessage : () -> String {
    override fun invoke(): String =
        "handleLaneGuidanceUpdate()"
}
