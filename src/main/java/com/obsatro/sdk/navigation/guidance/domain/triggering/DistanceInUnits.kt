package com.obsatro.sdk.navigation.guidance.domain.triggering

import com.obsatro.quantity.Distance

/**
 * Distance in units.
 */
internal data class DistanceInUnits(
    val distanceMetric: Distance,
    val distanceUS: Distance?,
    val distanceUK: Distance?,
)
