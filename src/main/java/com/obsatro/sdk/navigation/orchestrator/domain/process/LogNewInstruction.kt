/*
 * Supplies a fixed log message, produced on invocation, for a new instruction.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object LogNewInstruction : () -> String {
    override fun invoke(): String = "handleGuidanceUpdate(): new instruction"
}
