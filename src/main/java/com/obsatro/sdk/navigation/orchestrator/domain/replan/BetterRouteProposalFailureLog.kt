/*
 * Builds a log message that prefixes the cause, formatted by ThrowableMessageFormatter, with text
 * about failing to post a better route proposal.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class BetterRouteProposalFailureLog(private val cause: Throwable) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder("Failed to post better route proposal event: ")
        return ThrowableMessageFormatter.formatMessage(cause, builder)
    }
}
