/*
 * Supplies a fixed log message, produced on invocation, for a new announcement.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object LogNewAnnouncement : () -> String {
    override fun invoke(): String = "handleGuidanceUpdate(): new announcement"
}
