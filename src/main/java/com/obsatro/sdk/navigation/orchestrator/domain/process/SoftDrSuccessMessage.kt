/*
 * Supplies a fixed log text for a successful attemptHandlingSoftDr.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object SoftDrSuccessMessage : () -> String {
    override fun invoke(): String =
        "attemptHandlingSoftDr() - success"
}
