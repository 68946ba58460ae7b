/*
 * Supplies the fixed log text announcing the start of soft DR.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object SoftDrStartMessage : () -> String {
    override fun invoke() = "Starting soft DR"
}
