/*
 * Supplies, on demand, the log text naming the lane-guidance generation step.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

object LogFullLaneGuidanceGeneration : () -> String {
    override fun invoke(): String = "handleFullLaneGuidanceGeneration()"
}
