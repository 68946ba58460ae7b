/*
 * Builds, only when invoked, a log message that lists the instructions a route stretch is being
 * generated for.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

import com.obsatro.sdk.routing.route.instruction.Instruction

internal class RouteStretchGenerationLog(private val instructions: List<Instruction>) : () -> String {
    override fun invoke() = "Generating route stretch for instructions: $instructions"
}
