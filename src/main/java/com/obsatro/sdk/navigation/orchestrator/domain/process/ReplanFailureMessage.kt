/*
 * Lazily builds the route replanning failure warning by prefixing the error formatted by
 * ThrowableMessageFormatter.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class ReplanFailureMessage(
    private val error: Throwable
) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder("Failed to replan route - ")
        return ThrowableMessageFormatter.formatMessage(error, builder)
    }
}
