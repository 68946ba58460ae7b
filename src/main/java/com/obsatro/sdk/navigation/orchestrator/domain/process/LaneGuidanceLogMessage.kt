/*
 * Function object returning a constant text for lane guidance generation.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object LaneGuidanceLogMessage : () -> String {
    override operator fun invoke(): String = "handleLaneGuidanceGeneration()"
}
