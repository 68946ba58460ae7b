/*
 * Supplies the fixed log text announcing a horizon reset.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object HorizonResetMessage : () -> String {
    override fun invoke() = "handleHorizonNotificationUpdate(): horizon reset"
}
