package com.obsatro.sdk.navigation

import com.obsatro.quantity.Distance

/**
 * Represents a history snapshot describing travelled route from the start,
 * performed replannings and distance driven before resuming.
 *
 * @property drivenPath Gets the ordered history points describing driven distance from the start.
 * @property replanHistory Gets the history of route replannings requested during current navigation session.
 * @property distanceAlongRouteBeforeResume Gets the distance driven on this trip before it was resumed.
 */
public class DrivingHistorySnapshot internal constructor(
    public val drivenPath: List<HistoryPoint> = emptyList(),
    public val replanHistory: List<HistoryReplanning> = emptyList(),
    public val distanceAlongRouteBeforeResume: Distance? = null,
) {

    /**
     * Returns driven distance from the last history point. If no points in history return [Distance.ZERO].
     */
    public val drivenDistance: Distance
        get() = lastHistoryPoint?.travelledDistance ?: Distance.ZERO

    /**
     * Gets the last history point.
     */
    public val lastHistoryPoint: HistoryPoint?
        get() = drivenPath.lastOrNull()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DrivingHistorySnapshot

        // List equality is element-wise and ordered, so the same points in another order make
        // snapshots unequal.
        if (drivenPath != other.drivenPath) return false
        if (replanHistory != other.replanHistory) return false
        if (distanceAlongRouteBeforeResume != other.distanceAlongRouteBeforeResume) return false

        return true
    }

    /**
     * Must use the same fields as equals. A null distance adds 0. With all defaults the result is
     * 992: both empty lists hash to 1, so 31 * 1 + 1 = 32, then 31 * 32 + 0.
     */
    override fun hashCode(): Int {
        var result = drivenPath.hashCode()
        result = 31 * result + replanHistory.hashCode()
        result = 31 * result + (distanceAlongRouteBeforeResume?.hashCode() ?: 0)
        return result
    }

    /**
     * drivenDistance and lastHistoryPoint are recomputed on each call. With an empty path they
     * print as Distance.ZERO and null.
     */
    override fun toString(): String =
        "DrivingHistorySnapshot(drivenPath=$drivenPath, drivenDistance=$drivenDistance, " +
            "replanHistory=$replanHistory, distanceAlongRouteBeforeResume=$distanceAlongRouteBeforeResume, " +
            "lastHistoryPoint=$lastHistoryPoint)"
}
