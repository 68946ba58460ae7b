/*
 * Turns the message of an instruction conversion's IllegalArgumentException into an error text on
 * demand.
 */
package com.obsatro.sdk.routing.online.internal

internal class InstructionConversionErrorMessage(
    private val exception: IllegalArgumentException,
) : () -> String {
    override fun invoke(): String = "Failed to convert instruction: ${exception.message}"
}
