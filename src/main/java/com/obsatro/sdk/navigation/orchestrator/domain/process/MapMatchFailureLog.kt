/*
 * Builds the warning text for a failed map match by giving a fixed prefix and the cause to
 * ThrowableMessageFormatter.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class MapMatchFailureLog(private val cause: Throwable) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder("Failed to map match a new location - ")
        return ThrowableMessageFormatter.formatMessage(cause, builder)
    }
}
