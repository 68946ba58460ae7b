/*
 * Builds, only when invoked, a log message naming an instruction whose road type is not supported.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

import com.obsatro.sdk.routing.route.instruction.Instruction

internal class UnsupportedRoadTypeLog(private val instruction: Instruction) : () -> String {
    override fun invoke() = "Road type is not supported. $instruction"
}
