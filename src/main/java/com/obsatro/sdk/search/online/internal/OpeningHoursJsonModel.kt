/*
 * Serializable opening hours, pairing a mode with its list of time ranges, both required.
 */
package com.obsatro.sdk.search.online.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class OpeningHoursJsonModel(
    val mode: OpeningHoursModeJsonModel,
    val timeRanges: List<TimeRangeJsonModel>,
)
