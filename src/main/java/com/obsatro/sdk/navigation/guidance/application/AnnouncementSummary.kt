/*
 * Builds a summary of an announcement's plain-text message together with the given duration and
 * distance, producing the string only when invoked.
 */
package com.obsatro.sdk.navigation.guidance.application

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.guidance.GuidanceAnnouncement
import kotlin.time.Duration

class AnnouncementSummary(
    private val announcement: GuidanceAnnouncement,
    private val duration: Duration,
    private val distance: Distance,
) : () -> String {
    override fun invoke(): String =
        "Guidance text:${announcement.plainTextMessage} duration:$duration distance:$distance"
}
