/*
 * Builds the log text for an OpeningHoursMode that has no mapping, using the mode's own string
 * form.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.location.poi.time.OpeningHoursMode

internal class UnknownOpeningHoursModeMessage(private val openingHoursMode: OpeningHoursMode) :
    () -> String {
    override fun invoke() = "Unknown opening hours mode received: $openingHoursMode"
}
