/*
 * Lazily builds the unregistration warning text from the options, the error message and the
 * error's simple class name.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.horizon.HorizonOptions

internal class HorizonUnregisterFailureMessage(
    private val options: HorizonOptions,
    private val error: Throwable
) : () -> String {
    override fun invoke() =
        "Failed to unregister horizon options $options: ${error.message} with error ${error::class.java.simpleName}"
}
