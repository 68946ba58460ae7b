package com.obsatro.sdk.telemetry.navigation.announcement

/**
 * Priority of an announcement. Might be used to provide proper priority to
 * play the announcements in the sequence.
 */
public enum class AnnouncementPriority {
    /**
     * Priority is not known. Being declared first gives it ordinal 0, so reordering shifts every
     * ordinal.
     */
    UNKNOWN_ANNOUNCEMENT_PRIORITY,

    /**
     * Early guidance instruction.
     */
    GUIDANCE_EARLY,

    /**
     * Approaching guidance instruction.
     */
    GUIDANCE_APPROACHING,

    /**
     * Early Better route.
     */
    BETTER_ROUTE_PROPOSAL_EARLY,

    /**
     * Approaching Better route.
     */
    BETTER_ROUTE_PROPOSAL_APPROACHING
}
