/*
 * Builds warning text for a failed route projection by passing the error and a prefixed builder to
 * ThrowableMessageFormatter on each invoke.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class ProjectRoutesFailedMessage(private val error: Throwable) : () -> String {
    override fun invoke(): String =
        ThrowableMessageFormatter.formatMessage(error, StringBuilder("Failed to project routes - "))
}
