/*
 * Supplies the fixed log text announcing a navigation process trigger.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object TriggerProcessMessage : () -> String {
    override fun invoke() = "Triggering navigation process"
}
