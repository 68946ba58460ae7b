package com.obsatro.sdk.navigation.guidance

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.navigation.common.AnnouncementPriorityType
import com.obsatro.sdk.navigation.common.TriggerInfo
import com.obsatro.sdk.navigation.warning.ExperimentalWarningApi
import java.util.Locale

/**
 * Represents a guidance announcement.
 *
 * @property id Unique identifier for the announcement.
 * @property language The [Locale] for which the announcement was produced.
 * @property announcementType The [AnnouncementType] for the announcement.
 * @property ssmlMessage The SSML-formatted message.
 * @property plainTextMessage The plain text version of the [ssmlMessage].
 */
public class GuidanceAnnouncement(
    public val id: UniqueId = UniqueId(),
    public val language: Locale,
    public val announcementType: AnnouncementType,
    public val ssmlMessage: String
) {

    /**
     * These defaults stay in place unless the secondary constructor sets them.
     */
    @ExperimentalWarningApi
    private var _priorityType: AnnouncementPriorityType = AnnouncementPriorityType(0)

    @ExperimentalWarningApi
    private var _triggerInfo: TriggerInfo = TriggerInfo(Distance.ZERO, Distance.ZERO)

    /**
     * Priority value of the announcement.
     */
    @ExperimentalWarningApi
    public val priorityType: AnnouncementPriorityType
        get() = _priorityType

    /**
     * Holds additional information about the trigger that has produced this announcement.
     */
    @ExperimentalWarningApi
    public val triggerInfo: TriggerInfo
        get() = _triggerInfo

    /**
     * An empty or blank ssmlMessage throws IllegalArgumentException during construction.
     */
    init {
        require(ssmlMessage.isNotBlank()) {
            "ssmlMessage should not be empty or blank."
        }
    }

    /**
     * The plain text version of the [ssmlMessage].
     */
    public val plainTextMessage: String by lazy {
        // Removes every tag, so "<speak>Turn left</speak>" becomes "Turn left". Entities such as
        // &amp; are left as written. The result is computed on first access and then reused.
        ssmlMessage.replace(
            Regex("<[^>]+>"),
            ""
        )
    }

    /**
     * Constructs a [GuidanceAnnouncement] instance with the specified [priorityType] and [triggerInfo].
     *
     * @param id Unique identifier for the announcement.
     * @param language The [Locale] for which the announcement was produced.
     * @param announcementType The [AnnouncementType] for the announcement.
     * @param ssmlMessage The SSML-formatted message.
     * @param priorityType Priority value of the announcement.
     * @param triggerInfo Additional information about the trigger that has produced this announcement.
     */
    @ExperimentalWarningApi
    public constructor(
        id: UniqueId = UniqueId(),
        language: Locale,
        announcementType: AnnouncementType,
        ssmlMessage: String,
        priorityType: AnnouncementPriorityType,
        triggerInfo: TriggerInfo
    ) : this(id, language, announcementType, ssmlMessage) {
        // These are set after the primary constructor and its init check have run, so the
        // blank-message check still applies.
        this._priorityType = priorityType
        this._triggerInfo = triggerInfo
    }

    /**
     * The componentN functions keep destructuring such as val (id, language, type, message) =
     * announcement compiling.
     */
    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("id")
    )
    public operator fun component1(): UniqueId = id

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("language")
    )
    public operator fun component2(): Locale = language

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("announcementType")
    )
    public operator fun component3(): AnnouncementType = announcementType

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("ssmlMessage")
    )
    public operator fun component4(): String = ssmlMessage

    @Deprecated(
        message = "This will be removed from future releases after 2025-03-31.",
        replaceWith = ReplaceWith("Use constructor to create the copy")
    )
    /**
     * The copy takes the primary constructor, so priorityType and triggerInfo fall back to their
     * defaults.
     */
    public fun copy(
        id: UniqueId = this.id,
        language: Locale = this.language,
        announcementType: AnnouncementType = this.announcementType,
        ssmlMessage: String = this.ssmlMessage
    ): GuidanceAnnouncement = GuidanceAnnouncement(id, language, announcementType, ssmlMessage)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GuidanceAnnouncement

        // priorityType and triggerInfo are not compared, so announcements that differ only in them
        // are equal.
        return id == other.id &&
            language == other.language &&
            announcementType == other.announcementType &&
            ssmlMessage == other.ssmlMessage
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // hashCode combines the same four fields that equals compares, keeping the two consistent.
        result = 31 * result + language.hashCode()
        result = 31 * result + announcementType.hashCode()
        result = 31 * result + ssmlMessage.hashCode()
        return result
    }

    /**
     * Reading plainTextMessage here computes the lazy value if it has not been computed yet.
     */
    override fun toString(): String =
        "GuidanceAnnouncement(id=$id, language=$language, announcementType=$announcementType, " +
            "ssmlMessage=$ssmlMessage, plainTextMessage=$plainTextMessage)"
}
