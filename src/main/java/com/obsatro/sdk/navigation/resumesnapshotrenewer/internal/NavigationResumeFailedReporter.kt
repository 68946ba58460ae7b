/*
 * Posts a navigation-resume-failed telemetry event with the given reason and the caller's
 * timestamp. Any exception is logged as a warning instead, so the post never throws to the caller.
 */
package com.obsatro.sdk.navigation.resumesnapshotrenewer.internal

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.NavigationResumeFailedEvent

internal object NavigationResumeFailedReporter {
    private val logTag = NavigationResumeFailedReporter::class

    fun postFailedEvent(
        failureReason: NavigationResumeFailedEvent.FailureReason,
        timestamp: Long
    ) {
        // runCatching also covers exceptions thrown while building the event, not only those from
        // Telemetry.post.
        runCatching {
            Telemetry.post(
                NavigationResumeFailedEvent(
                    failureReason = failureReason,
                    timestamp = timestamp
                )
            )
        }.onFailure {
            Logger.w(logTag) { "Failed to post navigation resume failed event: ${it.message}" }
        }
    }
}
