package com.obsatro.sdk.navigation.warning

import com.obsatro.quantity.Distance

/**
 * Contains information about an active warning.
 *
 * @param distanceToWarning The distance to the origin of this warning.
 * @param currentPhase The current phase of the warning.
 * @param announcement The current [WarningAnnouncement].
 * @param shouldPlay True when current [announcement] should be played, otherwise false.
 */
@ExperimentalWarningApi
class Warning(
    val distanceToWarning: Distance,
    val currentPhase: WarningPhase,
    val announcement: WarningAnnouncement?,
    val shouldPlay: Boolean = false,
)
