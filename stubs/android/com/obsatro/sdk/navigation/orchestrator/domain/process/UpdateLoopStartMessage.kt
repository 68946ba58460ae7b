// Stand-in for a missing part of the SDK: the log message of the location extrapolation loop's start.
package com.obsatro.sdk.navigation.orchestrator.domain.process

/**
 * Shared singleton log message supplier for the start of the update loop.
 */
internal object UpdateLoopStartMessage : () -> String {
    override fun invoke() = "Starting update loop"
}
