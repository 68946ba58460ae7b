package com.obsatro.sdk.navigation.warning

/**
 * When a warning for a "better route proposed" is generated,
 * this class tells what kind of warning it is about.
 */
@ExperimentalWarningApi
class BetterRouteProposalAnnouncementType private constructor() : WarningAnnouncementType() {
    /**
     * The constructor is private, so these six instances are the only ones. No equals is
     * overridden, so each compares by reference identity.
     */
    companion object {

        /**
         * First time a warning for this upcoming maneuver has been given.
         */
        val EarlyAnnouncement = BetterRouteProposalAnnouncementType()

        /**
         * Not the first time a warning for this upcoming maneuver has been given,
         * but not far enough along the route for an alert.
         */
        val RepeatAnnouncement = BetterRouteProposalAnnouncementType()

        /**
         * Repeated warning close to the maneuver
         * where it's deemed major enough to give an accompanying
         * sound or haptic signal on receiver device end.
         */
        val RepeatAnnouncementAlert = BetterRouteProposalAnnouncementType()

        /**
         * Last warning close to the maneuver where an alert signal might be appropriate.
         */
        val LateAnnouncement = BetterRouteProposalAnnouncementType()

        /**
         * Last warning close to the maneuver where there was an alert signal previously.
         * This alert signal should indicate that the maneuver is coming up immediately.
         */
        val LateAnnouncementAlert = BetterRouteProposalAnnouncementType()

        /**
         * Announcement to inform user that a navigation change has been made to the better route.
         */
        val ConfirmChangeAnnouncement = BetterRouteProposalAnnouncementType()
    }

    /**
     * The branches match by reference against the companion instances. A value added to the
     * companion needs its own branch here, or it prints "Invalid".
     */
    override fun toString(): String {
        return when (this) {
            EarlyAnnouncement -> "EarlyAnnouncement"
            RepeatAnnouncement -> "RepeatAnnouncement"
            RepeatAnnouncementAlert -> "RepeatAnnouncementAlert"
            LateAnnouncement -> "LateAnnouncement"
            LateAnnouncementAlert -> "LateAnnouncementAlert"
            ConfirmChangeAnnouncement -> "ConfirmChangeAnnouncement"
            else -> "Invalid"
        }
    }
}
