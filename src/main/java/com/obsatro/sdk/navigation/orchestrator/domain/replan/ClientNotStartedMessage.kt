/*
 * Supplies a fixed message text, built only when the function is invoked.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

internal class ClientNotStartedMessage : () -> String {
    override fun invoke(): String = "client is not started"
}
