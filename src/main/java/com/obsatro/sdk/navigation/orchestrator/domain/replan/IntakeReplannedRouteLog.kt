/*
 * Supplies the fixed log text for replanned route intake.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

internal object IntakeReplannedRouteLog : () -> String {
    override fun invoke(): String = "intakeReplannedRoute()"
}
