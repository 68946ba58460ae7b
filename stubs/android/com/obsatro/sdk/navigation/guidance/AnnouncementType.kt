// Stand-in for a missing part of the SDK: the kinds of guidance announcements.
package com.obsatro.sdk.navigation.guidance

/**
 * The phase an announcement was made in.
 */
public enum class AnnouncementType {
    GuidanceFollow,
    GuidanceFarAway,
    GuidanceEarly,
    GuidanceMain,
    GuidanceConfirmation,
}
