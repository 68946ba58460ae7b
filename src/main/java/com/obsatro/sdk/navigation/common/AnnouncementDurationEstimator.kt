/*
 * Turns announcement text into an estimated speaking time by counting roughly one syllable per
 * three characters and giving each syllable a fixed 250 ms.
 */
package com.obsatro.sdk.navigation.common

import com.obsatro.sdk.logging.logger.Logger
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Estimates the duration of spoken announcements based on their text length.
 */
class AnnouncementDurationEstimator {

    companion object {
        private val logTag = AnnouncementDurationEstimator::class

        val SYLLABLE_DURATION = 250.toDuration(DurationUnit.MILLISECONDS)

        @JvmStatic
        fun estimate(plainText: String): Duration {
            // Roughly one syllable per three characters.
            val numberOfSyllables = (plainText.length + 3).toDouble() / 3

            // A 9-character text gives (9+3)/3 = 4 syllables and 4 × 250 = 1000 ms, while an empty
            // text still counts as one syllable, or 250 ms.
            val millis = SYLLABLE_DURATION.inWholeMilliseconds * numberOfSyllables * 1f
            Logger.d(logTag) {
                "Message duration: $plainText $numberOfSyllables ${millis.toDuration(DurationUnit.MILLISECONDS)}"
            }

            return millis.toDuration(DurationUnit.MILLISECONDS)
        }
    }
}
