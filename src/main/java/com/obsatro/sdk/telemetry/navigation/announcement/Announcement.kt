package com.obsatro.sdk.telemetry.navigation.announcement

import java.util.Locale

/**
 * Encapsulates an announcement.
 *
 * @property [source] Source of the announcement.
 * @property [priority] The priority of the announcement.
 * @property [announcementType] Type of the announcement.
 * @property [locale] Locale used to create the announcement.
 */
public data class Announcement(
    public val source: AnnouncementSource,
    public val priority: AnnouncementPriority,
    public val announcementType: AnnouncementType,
    public val locale: Locale,
)
