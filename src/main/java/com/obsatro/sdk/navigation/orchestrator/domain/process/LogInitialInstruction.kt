/*
 * Supplies a fixed log message, produced on invocation, for generating the first instruction.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object LogInitialInstruction : () -> String {
    override fun invoke(): String = "handleGuidanceUpdate(): initial instruction generated"
}
