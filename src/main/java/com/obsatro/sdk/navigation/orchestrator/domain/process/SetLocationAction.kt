/*
 * Stores the given location in the session's location state, replacing any previous value; after
 * this, LocationReplanAction skips its progress update.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.location.extended.ExtendedLocation
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class SetLocationAction(
    private val location: ExtendedLocation,
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {
    override fun invoke(navigationSnapshotFactory: NavigationSnapshotFactory, eventPublisher: EventPublisher) {
        navigationSnapshotFactory.context.locationState.location = location
    }
}
