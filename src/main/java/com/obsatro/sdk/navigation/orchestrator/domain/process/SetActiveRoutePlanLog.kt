/*
 * Log-message supplier naming the setActiveRoutePlan call.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object SetActiveRoutePlanLog : () -> String {
   override fun invoke(): String = "setActiveRoutePlan()"
}
