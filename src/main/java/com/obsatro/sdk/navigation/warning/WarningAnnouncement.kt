package com.obsatro.sdk.navigation.warning

import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.navigation.common.AnnouncementPriorityType
import com.obsatro.sdk.navigation.common.TriggerInfo
import java.util.Locale

/**
 * Contains all the necessary information to render a warning in a design.
 *
 * @param id The id of the warning.
 * @param language The language of the announcement.
 * @param announcementType The type of warning.
 * @param priorityType The announcement priority type, indicates if this announcement
 * can be canceled/suppressed by other announcements of higher priority.
 * @param triggerInfo Metadata about the event which triggered this warning.
 * @param ssmlMessage SSML string meant for playback.
 */
@ExperimentalWarningApi
class WarningAnnouncement(
    val id: UniqueId = UniqueId(),
    val language: Locale,
    val announcementType: WarningAnnouncementType,
    val priorityType: AnnouncementPriorityType,
    val triggerInfo: TriggerInfo,
    val ssmlMessage: String = "",
) {

    /**
     * Plain text message to be shown in UI.
     */
    val plainTextMessage: String by lazy {
        // This removes every angle-bracket tag and keeps the text between tags. For example,
        // "<speak>Turn <break/>left</speak>" becomes "Turn left". It is computed once, on first
        // access.
        ssmlMessage.replace("<[^>]+>".toRegex(), "")
    }

    /**
     * Two announcements are equal only when all six constructor fields match, including id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WarningAnnouncement

        if (id != other.id) return false
        if (language != other.language) return false
        if (announcementType != other.announcementType) return false
        if (priorityType != other.priorityType) return false
        if (ssmlMessage != other.ssmlMessage) return false
        if (triggerInfo != other.triggerInfo) return false

        return true
    }

    /**
     * This hashes the same six fields that equals compares, so equal announcements share a hash.
     * Keep both methods in step when fields change.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + announcementType.hashCode()
        result = 31 * result + priorityType.hashCode()
        result = 31 * result + ssmlMessage.hashCode()
        result = 31 * result + triggerInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "WarningAnnouncement(id=$id, language=$language, announcementType=$announcementType, " +
            "priorityType=$priorityType, triggerInfo=$triggerInfo, ssmlMessage=$ssmlMessage)"
    }
}
