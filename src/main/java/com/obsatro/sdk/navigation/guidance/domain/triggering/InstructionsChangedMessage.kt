/*
 * Lazily builds a log line naming the next instruction state, which may be null.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering

internal class InstructionsChangedMessage(private val nextInstruction: InstructionState?) : () -> String {
    override fun invoke(): String = "Instructions changed, next instruction: $nextInstruction"
}
