/*
 * Applies a chosen unit system by writing it to the session's guidance state when invoked. Only
 * that field changes; no event goes through the publisher.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.navigation.UnitSystemType
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class SetUnitSystemModification(
    private val unitSystemType: UnitSystemType,
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {
    override fun invoke(
        session: NavigationSnapshotFactory,
        eventPublisher: EventPublisher,
    ) {
        session.context.guidanceState.unitSystemType = unitSystemType
    }
}
