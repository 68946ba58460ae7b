/*
 * Supplies a fixed log text naming the lane path generation step.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object LanePathGenerationMessage : () -> String {
    override fun invoke(): String =
        "handleLanePathGeneration()"
}
