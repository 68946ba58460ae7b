/*
 * Names five announcement phases; declaration order fixes each constant's ordinal.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering;

public enum AnnouncementPhase {
    FOLLOW,
    FAR_AWAY,
    EARLY,
    MAIN,
    CONFIRMATION
}
