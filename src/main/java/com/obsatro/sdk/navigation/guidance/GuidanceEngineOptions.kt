package com.obsatro.sdk.navigation.guidance

import com.obsatro.quantity.Distance

/**
 * Options for creating a [DynamicGuidanceEngine].
 *
 * @property instructionDistanceThreshold  The distance before the guidance point, to give an
 * instruction. Default is 400 meters.
 * @property announcementMode Whether guidance instructions are announced verbosely or compactly.
 */
data class GuidanceEngineOptions(
    val instructionDistanceThreshold: Distance = INSTRUCTION_DISTANCE_THRESHOLD,
    val announcementMode: AnnouncementMode =
        AnnouncementMode.Comprehensive,
) {
    companion object {
        /**
         * Default for instructionDistanceThreshold. The factory wraps it in a DistanceThreshold
         * that is handed to the guidance session.
         */
        val INSTRUCTION_DISTANCE_THRESHOLD: Distance = Distance.meters(400)
    }
}
