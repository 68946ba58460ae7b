/*
 * Log-message supplier naming the active route plan update handler.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object HandleActiveRoutePlanUpdateLog : () -> String {
   override fun invoke(): String = "handleActiveRoutePlanUpdate()"
}
