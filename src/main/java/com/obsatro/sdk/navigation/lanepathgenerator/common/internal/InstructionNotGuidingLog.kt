/*
 * Builds, only when invoked, a log message naming an instruction that is not guiding.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

import com.obsatro.sdk.routing.route.instruction.Instruction

internal class InstructionNotGuidingLog(private val instruction: Instruction) : () -> String {
    override fun invoke() = "Instruction is not guiding. $instruction"
}
