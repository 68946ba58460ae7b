/*
 * Builds the log text for a failed horizon options unregistration, appending the options' string
 * form.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.horizon.HorizonOptions

internal class UnregisterHorizonOptionsFailedMessage(
    private val horizonOptions: HorizonOptions
) : () -> String {
    override fun invoke(): String =
        "Failed to unregister horizon options " + horizonOptions
}
