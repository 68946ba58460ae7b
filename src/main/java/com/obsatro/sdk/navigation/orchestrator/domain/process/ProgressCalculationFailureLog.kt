/*
 * Builds a log message that prefixes the cause, formatted by ThrowableMessageFormatter, with text
 * about a failed progress calculation.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class ProgressCalculationFailureLog(private val cause: Throwable) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder("Exception during progress calculation - ")
        return ThrowableMessageFormatter.formatMessage(cause, builder)
    }
}
