/*
 * Builds a one-line description of a guidance announcement, listing its type, language and SSML
 * message, only when the function is invoked.
 */
package com.obsatro.sdk.navigation.guidance.application

import com.obsatro.sdk.navigation.guidance.AnnouncementType
import com.obsatro.sdk.navigation.guidance.GuidanceAnnouncement

class AnnouncementDescription(
    private val announcement: GuidanceAnnouncement,
) : () -> String {
    override fun invoke(): String =
        "GuidanceAnnouncement: " +
            "${announcement.announcementType}, " +
            "Language: ${announcement.language}, " +
            "Message: ${announcement.ssmlMessage}"
}
