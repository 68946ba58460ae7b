/*
 * Builds a debug log line quoting one guidance announcement's SSML message when invoked.
 */
package com.obsatro.sdk.navigation.ui.internal

import com.obsatro.sdk.navigation.guidance.GuidanceAnnouncement

internal class AnnouncementPlayingLogMessage(private val announcement: GuidanceAnnouncement) : () -> String {

    override fun invoke(): String = "onAnnouncementGenerated(): Playing announcement message: ${announcement.ssmlMessage}"
}
