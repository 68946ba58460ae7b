/*
 * Lazily builds the warning text for a failed horizon options registration, embedding the options'
 * string form.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.horizon.HorizonOptions

internal class HorizonRegisterFailureMessage(
    private val options: HorizonOptions
) : () -> String {
    override fun invoke() =
        "Failed to register horizon options $options"
}
