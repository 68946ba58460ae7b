/*
 * Supplies the fixed verbose log text for the guidance generation step.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object GuidanceGenerationLog : () -> String {
    override fun invoke(): String {
        return "handleGuidanceGeneration()"
    }
}
