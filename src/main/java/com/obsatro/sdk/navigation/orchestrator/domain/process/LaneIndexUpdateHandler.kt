package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class LaneIndexUpdateHandler(private val laneIndex: Int) :
    (NavigationSnapshotFactory, EventPublisher) -> Unit {
    override fun invoke(
        factory: NavigationSnapshotFactory,
        eventPublisher: EventPublisher
    ) {
        // Overwrites the context lane index with the value captured at construction, with no range
        // check; no event is published.
        factory.context.lane.laneIndex = laneIndex
    }
}
