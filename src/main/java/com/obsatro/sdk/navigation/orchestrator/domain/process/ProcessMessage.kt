/*
 * Supplies the fixed log text marking a process call.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object ProcessMessage : () -> String {
    override fun invoke() = "process()"
}
