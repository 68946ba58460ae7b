/*
 * Wraps an Int as a comparable priority for voice announcements, with four predefined levels:
 * guidance at 400 and 401, and better-route proposals at 500 and 501, each pair split into early
 * and approaching.
 */
package com.obsatro.sdk.navigation.common

import com.obsatro.sdk.navigation.warning.ExperimentalWarningApi

/**
 * Priority information for playing the voice announcements.
 */
@ExperimentalWarningApi
@JvmInline
value class AnnouncementPriorityType internal constructor(private val value: Int) : Comparable<AnnouncementPriorityType> {
    /**
     * Default voice announcements.
     */
    companion object {
        /**
         * Guidance announcement type.
         */
        val GUIDANCE_EARLY = AnnouncementPriorityType(400)

        /**
         * Guidance announcement type.
         */
        val GUIDANCE_APPROACHING = AnnouncementPriorityType(401)

        /**
         * Route optimization announcement type.
         */
        val BETTER_ROUTE_PROPOSAL_EARLY = AnnouncementPriorityType(500)

        /**
         * Route optimization announcement type.
         */
        val BETTER_ROUTE_PROPOSAL_APPROACHING = AnnouncementPriorityType(501)
    }

    /**
     * Ordering uses only the wrapped Int, so BETTER_ROUTE_PROPOSAL_EARLY (500) compares greater
     * than GUIDANCE_APPROACHING (401).
     */
    override fun compareTo(other: AnnouncementPriorityType): Int {
        return this.value.compareTo(other.value)
    }

    /**
     * Only the four predefined values get names; any other Int, which can only be built through
     * the internal constructor, prints as Invalid.
     */
    override fun toString(): String = when (value) {
        GUIDANCE_EARLY.value -> "GuidanceEarly"
        GUIDANCE_APPROACHING.value -> "GuidanceApproaching"
        BETTER_ROUTE_PROPOSAL_EARLY.value -> "BetterRouteProposalEarly"
        BETTER_ROUTE_PROPOSAL_APPROACHING.value -> "BetterRouteProposalApproaching"
        else -> "Invalid"
    }
}
