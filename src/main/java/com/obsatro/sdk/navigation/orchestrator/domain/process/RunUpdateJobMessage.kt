/*
 * Supplies the fixed log text marking an update job run.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object RunUpdateJobMessage : () -> String {
    override fun invoke() = "runUpdateJob"
}
