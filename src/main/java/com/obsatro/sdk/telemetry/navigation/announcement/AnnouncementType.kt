package com.obsatro.sdk.telemetry.navigation.announcement

/**
 * Type of an Announcement.
 */
public enum class AnnouncementType {
    /**
     * Type is not known. Being declared first, it takes ordinal 0. Inserting a constant anywhere
     * but the end shifts the ordinal of every later one, which changes compareTo order and
     * anything keyed on ordinals. Announcement does not check that its type, source and priority
     * belong together, so for example a CUSTOM source with a GUIDANCE_MAIN_ANNOUNCEMENT type can
     * be built. The name prefixes only group the constants and are not enforced.
     */
    UNKNOWN_ANNOUNCEMENT_TYPE,

    /**
     * Type of an announcement that is used to warn a driver.
     */
    GUIDANCE_WARNING_ANNOUNCEMENT,

    /**
     * Type of an announcement that is used to tell driver to follow the road.
     */
    GUIDANCE_FOLLOW_ANNOUNCEMENT,

    /**
     * Type of an announcement that is sent to notify about the maneuver that
     * is located far away from current location. This announcement domain
     * represents "After huningue, follow "rang de fleurs" for 200 metres".
     */
    GUIDANCE_FAR_AWAY_ANNOUNCEMENT,

    /**
     * Type of announcement that is sent early to notify about the maneuver
     * that is located not so close from current location. This announcement
     * domain represents "After 200 metres, turn right onto rang de fleurs".
     */
    GUIDANCE_EARLY_ANNOUNCEMENT,

    /**
     * Type of announcement that is sent to give a final maneuver
     * instruction. This announcement domain represents "Turn right onto
     * avenue de colmar".
     */
    GUIDANCE_MAIN_ANNOUNCEMENT,

    /**
     * Type of announcement that is used to notify a driver that the route
     * alternative is being followed.
     */
    GUIDANCE_CONFIRMATION_ANNOUNCEMENT,

    /**
     * Type of announcement that is sent early to notify about
     * a route with shorter travel time.
     */
    BETTER_ROUTE_PROPOSAL_EARLY_ANNOUNCEMENT,

    /**
     * Type of announcement that is repeated early to notify about a proposed
     * route, because the driver has not yet accepted/rejected it.
     */
    BETTER_ROUTE_PROPOSAL_REPEAT_ANNOUNCEMENT,

    /**
     * Type of announcement for the alert that is repeated early to notify
     * about a proposed route, because the driver has not yet accepted/rejected it.
     */
    BETTER_ROUTE_PROPOSAL_REPEAT_ANNOUNCEMENT_ALERT,

    /**
     * Type of announcement that is sent late, just before the maneuver on which
     * is located the best departure from the current route.
     */
    BETTER_ROUTE_PROPOSAL_LATE_ANNOUNCEMENT,

    /**
     * Type of announcement for the alert that is sent later, just before
     * the maneuver on which is located the best departure from the current route.
     */
    BETTER_ROUTE_PROPOSAL_LATE_ANNOUNCEMENT_ALERT,

    /**
     * Type of announcement that is sent later, just before the maneuver on
     * which it is advised to confirm/accept the proposal and change the route.
     */
    BETTER_ROUTE_PROPOSAL_CONFIRM_CHANGE_ANNOUNCEMENT,

    /**
     * Type of announcement that can be used to send any custom announcement.
     */
    CUSTOM_ANNOUNCEMENT
}
