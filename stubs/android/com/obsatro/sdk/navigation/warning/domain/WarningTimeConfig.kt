// Stand-in for the first commit's WarningTimeConfig.java, which can't be built (it calls Duration members the
// standard library lacks; kept-out.txt says why): the warning thresholds.
package com.obsatro.sdk.navigation.warning.domain

import kotlin.time.Duration

/**
 * Five announcement thresholds. The constructor does not check how the five relate to each other, so any
 * combination is accepted.
 */
internal data class WarningTimeConfig(
    val earliestAnnouncementTime: Duration,
    val lateAnnouncementTime: Duration,
    val latestLateAnnouncementTime: Duration,
    val mainAnnouncementTime: Duration,
    val confirmationAnnouncementTime: Duration,
)
