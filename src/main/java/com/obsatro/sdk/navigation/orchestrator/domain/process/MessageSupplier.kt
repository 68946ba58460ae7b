/*
 * Returns a string fixed at construction wherever a message-supplying function is expected.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal class MessageSupplier(
    private val message: String,
) : () -> String {
    override fun invoke() = message
}
