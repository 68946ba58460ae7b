/*
 * Supplies the fixed log text written when replanned route intake completes.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

internal object IntakeCompletedLog : () -> String {
    override fun invoke(): String = "intakeReplannedRoute(): intake completed"
}
