package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event
import com.obsatro.sdk.telemetry.navigation.announcement.Announcement

/**
 * Occurs when an announcement is ignored due to collision with another announcement.
 *
 * @property timestamp The timestamp in milliseconds indicating when the event was recorded.
 * @property ignoredAnnouncements The announcements that were ignored due to collision.
 * @property resolvedAnnouncement The announcement that was played in place of the ignored ones.
 * @throws IllegalArgumentException if [ignoredAnnouncements] is empty.
 */
public data class AnnouncementCollisionEvent(
    val timestamp: Long,
    val ignoredAnnouncements: List<Announcement>,
    val resolvedAnnouncement: Announcement,
) : Event() {

    init {
        // Runs on every construction, including copy(), so an empty ignored list always throws;
        // resolvedAnnouncement is not checked against the ignored ones.
        require(ignoredAnnouncements.isNotEmpty()) {
            "At least one ignored announcement is required."
        }
    }

    /**
     * Uses the same anonymized consent level as the other navigation events.
     */
    override val minRequiredConsent: Consent = Consent.anonymized
}
