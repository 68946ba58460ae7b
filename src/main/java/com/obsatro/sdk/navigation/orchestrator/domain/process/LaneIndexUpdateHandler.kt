package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.replanning.BetterProposalAcceptanceMode

internal class LaneIndexUpdateHandler(private val betterProposalAcceptanceMode: BetterProposalAcceptanceMode) :
    (NavigationSnapshotFactory, EventPublisher) -> Unit {
    override fun invoke(
        factory: NavigationSnapshotFactory,
        eventPublisher: EventPublisher
    ) {
        // Overwrites the session's better proposal acceptance mode with the value captured at
        // construction; no event is published.
        factory.context.guidanceState.betterProposalAcceptanceMode = betterProposalAcceptanceMode
    }
}
