/*
 * Builds the warning text for a failed replanning check by giving a fixed prefix and the cause to
 * ThrowableMessageFormatter.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class ReplanCheckFailureLog(private val cause: Throwable) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder("Failed to check if route replanning is needed - ")
        return ThrowableMessageFormatter.formatMessage(cause, builder)
    }
}
