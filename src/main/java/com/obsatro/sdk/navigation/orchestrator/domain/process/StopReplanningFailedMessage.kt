/*
 * Builds warning text for a failure to stop replanning during stop() by passing the error and a
 * prefixed builder to ThrowableMessageFormatter on each invoke.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter

internal class StopReplanningFailedMessage(private val error: Throwable) : () -> String {
    override fun invoke(): String =
        ThrowableMessageFormatter.formatMessage(
            error,
            StringBuilder("stop(): failed to stop replanning - "),
        )
}
