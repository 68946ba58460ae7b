/*
 * Builds a log text naming handleWarningGeneration() followed by the engine's string form, or
 * "null".
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.warning.WarningEngine

internal class WarningGenerationMessage(
    private val warningEngine: WarningEngine?
) : () -> String {
    override fun invoke(): String =
        "handleWarningGeneration() " + warningEngine
}
