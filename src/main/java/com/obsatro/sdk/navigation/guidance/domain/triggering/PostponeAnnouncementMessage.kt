/*
 * Lazily builds a log line reporting the distance of a postponed announcement.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering

internal class PostponeAnnouncementMessage(private val announcement: InstructionState) : () -> String {
    override fun invoke(): String = "Postpone announcement: ${announcement.distance}"
}
