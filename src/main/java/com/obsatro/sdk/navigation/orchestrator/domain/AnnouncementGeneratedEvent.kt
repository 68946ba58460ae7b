package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.guidance.GuidanceAnnouncement

/**
 * This event is sent when a new [GuidanceAnnouncement] is generated.
 *
 * @param announcement The generated [GuidanceAnnouncement].
 * @param shouldPlay A flag indicating whether the [announcement] should be played.
 */
public class AnnouncementGeneratedEvent internal constructor(
    public val announcement: GuidanceAnnouncement,
    public val shouldPlay: Boolean,
) : DomainEvent() {
    /**
     * The same announcement with a different shouldPlay is a different event.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnouncementGeneratedEvent) return false

        if (announcement != other.announcement) return false
        if (shouldPlay != other.shouldPlay) return false

        return true
    }

    override fun hashCode(): Int {
        var result = announcement.hashCode()
        // The flag folds to 1 or 0. Example: with announcement hash a, the result is 31*a + 1 when
        // playing and 31*a when not.
        result = 31 * result + if (shouldPlay) 1 else 0
        return result
    }

    override fun toString(): String = "AnnouncementGenerated(announcement=$announcement, shouldPlay=$shouldPlay)"
}
