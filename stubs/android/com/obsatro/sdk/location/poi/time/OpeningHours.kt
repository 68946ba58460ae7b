// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.poi.time.OpeningHours.
package com.obsatro.sdk.location.poi.time

import java.util.Date

/**
 * When a place is open: the time ranges (ends included) of the period [mode] covers.
 */
public data class OpeningHours(val mode: OpeningHoursMode, val ranges: List<ClosedRange<Date>>)
