/*
 * Builds, only when invoked, a log message naming an instruction that is not a motorway
 * instruction.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

import com.obsatro.sdk.routing.route.instruction.Instruction

internal class InstructionNotMotorwayLog(private val instruction: Instruction) : () -> String {
    override fun invoke() = "Instruction is not a motorway instruction. $instruction"
}
