/*
 * Builds a log message for an exception raised during a waypoint status check, only when invoked.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class LogWaypointCheckError(
    private val error: Throwable,
) : () -> String {
    override fun invoke(): String {
        // The formatter receives this prefixed builder together with the error and returns the
        // finished message.
        val builder = StringBuilder("Exception during waypoint status check - ")
        return ThrowableMessageFormatter.formatMessage(error, builder)
    }
}
