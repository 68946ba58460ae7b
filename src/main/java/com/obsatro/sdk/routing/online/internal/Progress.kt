/*
 * Holds one progress entry: a point index with travel time, distance and optional consumption.
 */
package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Energy
import kotlin.time.Duration

data class Progress(
    val pointIndex: Int,
    val travelTime: Duration,
    val distance: Distance,
    val consumptionInkWh: Energy?,
)
