/*
 * Function object returning a constant text for stopping.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object StopLogMessage : () -> String {
    override operator fun invoke(): String = "stop"
}
