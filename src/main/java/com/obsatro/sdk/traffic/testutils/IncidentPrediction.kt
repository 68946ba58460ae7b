package com.obsatro.sdk.traffic.testutils

import com.obsatro.quantity.Speed
import kotlin.time.Duration

/**
 * Represents the prediction related to a traffic incident.
 *
 * @property speedInKmh current road speed with incident effects
 * @property timeOffsetInMinutes time offset between incident prediction and traffic analysing time
 */
data class IncidentPrediction(
    var speedInKmh: Speed,
    var timeOffsetInMinutes: Duration,
)
