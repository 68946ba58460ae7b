/*
 * Supplies a fixed log text for the attemptHandlingSoftDr step.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object SoftDrAttemptMessage : () -> String {
    override fun invoke(): String =
        "attemptHandlingSoftDr()"
}
