/*
 * Mutable per-session record of driven positions, replanning events and driven distance;
 * NavigationSnapshotFactory copies it into each snapshot.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.navigation.HistoryPoint
import com.obsatro.sdk.navigation.HistoryReplanning

internal class DrivingHistory(
    val timeProvider: SystemTimeProvider,
) {
    val drivenPositions = mutableListOf<HistoryPoint>()
    val drivingEvents = mutableListOf<HistoryReplanning>()
    var drivenDistance: Distance? = null
}
