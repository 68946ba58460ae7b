package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.location.GeoPoint

internal class DrivingHistory(
    val timeProvider: SystemTimeProvider,
) {
    /**
     * Snapshots read these lists and the distance as they are. The distance stays null until
     * something sets it.
     */
    val drivenPositions = mutableListOf<GeoPoint>()
    val drivingEvents = mutableListOf<DrivingHistoryEvent>()
    var drivenDistance: Distance? = null
}
