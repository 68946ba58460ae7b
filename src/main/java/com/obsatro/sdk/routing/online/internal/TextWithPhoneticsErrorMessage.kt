/*
 * Builds, when invoked, a message naming a failed TextWithPhonetics conversion plus the
 * exception's message.
 */
package com.obsatro.sdk.routing.online.internal

internal class TextWithPhoneticsErrorMessage(
    private val exception: IllegalArgumentException
) : () -> String {
    override fun invoke(): String = "Failed to convert TextWithPhonetics: ${exception.message}"
}
