/*
 * Formats a warning text for a failed horizon options registration, naming the options, the error
 * message and the error's class name.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.horizon.HorizonOptions

internal class HorizonOptionsRegistrationFailure(private val options: HorizonOptions, private val error: Throwable) :
    () -> String {
    override fun invoke(): String =
        "Failed to register horizon options $options: ${error.message} with error ${error::class.java.simpleName}"
}
