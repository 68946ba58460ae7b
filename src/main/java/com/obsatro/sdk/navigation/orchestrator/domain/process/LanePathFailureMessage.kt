/*
 * Lazily builds a lane path failure warning from the error's message.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal class LanePathFailureMessage(
    private val error: Throwable
) : () -> String {
    override fun invoke(): String =
        "Failed to generate lane path - ${error.message}"
}
