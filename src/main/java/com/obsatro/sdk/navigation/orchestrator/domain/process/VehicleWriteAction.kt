/*
 * Reads the processor's current vehicle from its vehicle provider when the action runs, not at
 * construction, and writes it into the session context.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class VehicleWriteAction(private val orchestrator: NavigationProcessor) :
    (NavigationSnapshotFactory, EventPublisher) -> Unit {

    override fun invoke(navigationSnapshotFactory: NavigationSnapshotFactory, eventPublisher: EventPublisher) {
        val vehicle = orchestrator.vehicleProvider.vehicle
        navigationSnapshotFactory.context.vehicle = vehicle
    }
}
