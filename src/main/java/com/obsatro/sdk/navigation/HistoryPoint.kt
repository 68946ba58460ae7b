package com.obsatro.sdk.navigation

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import kotlin.time.Duration

/**
 * Represents a single point in the trip leg history of [DrivingHistorySnapshot].
 * @param time The time stamp.
 * @param coordinate The geographical location.
 * @param travelledDistance The total distance travelled from the beginning to the current history point.
 * @param travelTime The total travel time from the beginning to the current history point.
 * @param isOnRoute Whether the point is on the route.
 */
public data class HistoryPoint internal constructor(
    public val time: Long,
    public val coordinate: GeoPoint,
    public val travelledDistance: Distance,
    public val travelTime: Duration,
    public val isOnRoute: Boolean,
)
