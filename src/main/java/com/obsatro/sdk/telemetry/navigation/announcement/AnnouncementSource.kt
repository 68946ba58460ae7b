package com.obsatro.sdk.telemetry.navigation.announcement

/**
 * Source of an announcement. Might be used to separate overall announcement
 * into pieces. For example it might be used to send guidance announcements
 * and custom announcements separately.
 */
public enum class AnnouncementSource {
    /**
     * Source is not known. Being first it has ordinal 0; adding constants only at the end keeps
     * existing ordinals and compareTo order unchanged.
     */
    UNKNOWN_ANNOUNCEMENT_SOURCE_TYPE,

    /**
     * Indicates the announcement is sent during guidance.
     */
    GUIDANCE,

    /**
     * Indicates the announcement is for a new proposed route.
     */
    BETTER_ROUTE_PROPOSAL,

    /**
     * Indicates a custom announcement. It is used for the announcements that
     * may be added to the announcement sequence or may even be sent directly
     * to TTS with a provided text to be spoken.
     */
    CUSTOM
}
