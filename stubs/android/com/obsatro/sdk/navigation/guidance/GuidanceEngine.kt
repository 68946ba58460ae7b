// Stand-in for a missing part of the SDK: the engine that generates guidance.
package com.obsatro.sdk.navigation.guidance

import com.obsatro.sdk.navigation.NavigationSnapshot
import java.util.Locale

/**
 * Generates the upcoming instructions, their announcements and the lane guidance.
 */
public interface GuidanceEngine : AutoCloseable {
    /** The languages announcements can be generated in. */
    public val availableLanguages: List<Locale>

    /** How detailed the announcements are. */
    public var announcementMode: AnnouncementMode

    /** Whether announcements are to be played. */
    public var announcementsEnabled: Boolean

    /** Generates the guidance for [navigationSnapshot]. */
    public fun generateGuidance(navigationSnapshot: NavigationSnapshot): Guidance

    /** Tells when lane guidance starts or ends, or null when nothing changed. */
    public fun generateLaneGuidance(navigationSnapshot: NavigationSnapshot): LaneGuidanceUpdate?
}
