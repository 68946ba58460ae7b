/*
 * Supplies fixed log text that names the history handler's handle call.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.history

internal object NavigationHistoryHandleMessage : () -> String {
    override fun invoke(): String = "NavigationHistoryHandler.handle()"
}
