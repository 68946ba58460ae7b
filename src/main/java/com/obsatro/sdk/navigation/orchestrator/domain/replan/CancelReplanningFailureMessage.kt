/*
 * Builds, only when invoked, a message for a failed replanning cancellation that ends with the
 * cause's message text.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

internal class CancelReplanningFailureMessage(
    private val cause: Throwable,
) : () -> String {
    override fun invoke(): String =
        buildString {
            append("Failed to cancel route replanning: ")
            append(cause.message)
        }
}
